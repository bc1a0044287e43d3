package app.ads;

/**
 * Callback type with no methods of its own; {@link EmptyAdCallback} implements it.
 */
public interface Callback {
}

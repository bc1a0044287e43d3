package app.ads;

import app.ads.Callback;

/**
 * Empty implementation of {@link Callback}.
 */
public class EmptyAdCallback implements Callback {}

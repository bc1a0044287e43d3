/*
 * Runnable whose run does nothing, so running or posting it has no effect.
 */
package app.ads;

public class NoopTask implements Runnable {

    @Override
    public void run() {
    }
}

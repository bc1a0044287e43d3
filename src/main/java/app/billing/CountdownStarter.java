/*
 * Runnable that starts the session countdown of the given MainFragment each time it runs.
 */
package app.billing;

public class CountdownStarter implements Runnable {
    public final MainFragment fragment;

    public CountdownStarter(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startCountdown();
    }
}

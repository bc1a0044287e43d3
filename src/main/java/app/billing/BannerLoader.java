/*
 * Runnable that asks the given MainFragment to load its banner ad each time it runs.
 */
package app.billing;

public class BannerLoader implements Runnable {

    public final MainFragment mainFragment;
    public BannerLoader(MainFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
    @Override
    public void run() {
        mainFragment.loadBannerAd();
    }

}

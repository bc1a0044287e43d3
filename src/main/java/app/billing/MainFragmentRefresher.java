package app.billing;

/**
 * Runnable wrapper whose only effect is stopping the fragment's VPN.
 */
public class MainFragmentRefresher implements Runnable {

  public final MainFragment fragment;

  public MainFragmentRefresher(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.stopVpn();
  }
}

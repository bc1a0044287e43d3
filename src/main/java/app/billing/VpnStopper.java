/*
 * Runnable that stops the VPN through the given fragment when run.
 */
package app.billing;

public class VpnStopper implements Runnable {

  public final MainFragment fragment;

  public VpnStopper(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.stopVpn();
  }
}

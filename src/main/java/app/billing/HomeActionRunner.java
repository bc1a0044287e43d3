/*
 * Hands the stored action to NetworkClient.loadData for HomeActivity as the third argument, with
 * an empty Runnable as the fourth. Whether and when the action runs is therefore decided inside
 * loadData.
 */
package app.billing;

import app.vpn.ui.HomeActivity;

import app.ads.NetworkClient;

public class HomeActionRunner implements Runnable {

  public final HomeActivity activity;
  public final Runnable action;

  public HomeActionRunner(HomeActivity activity, Runnable action) {
    this.activity = activity;
    this.action = action;
  }

  /**
   * Like the main-screen runner, but passes no session store to the network load.
   */
  @Override
  public void run() {
    Runnable networkAction = new Runnable() {
      @Override
      public void run() {
        action.run();
      }
    };
    Runnable failureAction = new Runnable() {
      @Override
      public void run() {
      }
    };
    NetworkClient.loadData(activity, null, networkAction, failureAction);
  }
}

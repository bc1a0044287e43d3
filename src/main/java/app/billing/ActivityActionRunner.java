/*
 * Passes the stored action to NetworkClient.loadData along with the main activity and its
 * sessionStore. The action is wrapped as the third argument, beside an empty fourth Runnable, so
 * loadData alone decides whether and when it runs.
 */
package app.billing;

import app.vpn.ui.MainActivity;

import app.ads.NetworkClient;

public class ActivityActionRunner implements Runnable {

  public final MainActivity activity;
  public final Runnable action;

  public ActivityActionRunner(MainActivity activity, Runnable action) {
    this.activity = activity;
    this.action = action;
  }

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
    NetworkClient.loadData(activity,
        activity.sessionStore,
        networkAction, failureAction);
  }
}

/*
 * Maps event names arriving through the EventBus listener to actions on one MainFragment, and
 * posts each action to the main thread via AppExecutors. Names other than the four matched strings
 * are ignored, and the extras are never read.
 */
package app.billing;

import android.os.Bundle;

import app.ads.AppExecutors;
import app.ads.EventBus;

import java.util.Objects;

public final class EventRouter implements EventBus.EventListener {
   public final MainFragment fragment;

   @Override
   public final void onEvent(String event, Bundle extras) {
      MainFragment mainFragment = this.fragment;
      Objects.requireNonNull(mainFragment);
      if ("KvtbaYsmahnXHqDyFTfPQrmNALtvx".equals(event)) {
         // Two names share the BannerLoader branch below; every branch hands its runnable the
         // fragment captured at construction.
         AppExecutors.runOnMainThread(new VpnStopper(mainFragment));
      } else if ("OAujjNbFpkWzSzaOJOhMPf".equals(event) || "fvcfmoQOvjKFVTjWtteIOYkKIM".equals(event)) {
         AppExecutors.runOnMainThread(new BannerLoader(mainFragment));
      } else if ("UHMSJgXVWwnhCMYvygfKLxj".equals(event)) {
         AppExecutors.runOnMainThread(new CountdownStarter(mainFragment));
      }

   }

   public EventRouter(MainFragment fragment) {
      super();
      this.fragment = fragment;
   }
}

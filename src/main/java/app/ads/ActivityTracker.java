/*
 * Tracks the app's activities through the Android lifecycle callbacks. It keeps weak references to
 * the current activity and the current BaseActivity in static AppState fields, a foreground flag,
 * and a count of started activities on the AppState instance passed in. Starts raise the count and
 * stops lower it. When the count moves from zero to one it dispatches an event and calls
 * onFirstStart; when it moves back to zero it records the stop time, clears the foreground flag
 * and runs the analytics and install-referrer follow-ups. The count only stays correct if the
 * tracker is registered before any activity starts, so that every stop matches an earlier start.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.BaseActivity;
import app.core.main.components.AppState;

import com.flurry.android.FlurryConfig;

import java.lang.ref.WeakReference;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    
    public ActivityTracker(AppState appState) {
        this.appState = appState;
    }

    public final AppState appState;
    
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Weak references keep AppState from holding the activity alive, so get() may return null
        // once the activity has been collected.
        AppState.currentActivity = new WeakReference<Activity>(activity);
        
        
        try{
        
            if (activity instanceof BaseActivity) {
                throw new Exception();
            }
        }
        catch (Exception except){
            // This runs only when the instanceof check above throws, so the reference is set just
            // for BaseActivity instances and the cast cannot fail; other activities leave the
            // previous value in place.
            AppState.currentBaseActivity = new WeakReference<BaseActivity>((BaseActivity)activity);
        }
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        if(AppState.currentActivity != null) {

            try{
                // The reference is cleared only if it still points to the destroyed activity; if
                // another activity was created or resumed since, its reference is kept.
                if (activity == AppState.currentActivity.get()) {
                    throw new Exception();
                }
            }
            catch (Exception except){
                AppState.currentActivity = null;
            }

        }
        
        if(AppState.currentBaseActivity != null) {
            if (activity == AppState.currentBaseActivity.get()) {
                 AppState.currentBaseActivity = null;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {

        // Resume overwrites both references, so resuming an activity that is not a BaseActivity
        // clears the BaseActivity reference, which onActivityCreated does not do.
        AppState.currentBaseActivity = activity instanceof BaseActivity ? new WeakReference<BaseActivity>((BaseActivity)activity) : null;
        AppState.currentActivity = new WeakReference<Activity>(activity);
      
        try{
        
            if (!AppState.inForeground) {
                throw new Exception();
            }
        }
        catch (Exception except){
            AppState.inForeground = true;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {


        // Example: A starts (1), B starts over it (2), A stops (1). Only a move from 0 to 1, such
        // as a return from the background, runs the block below, so it can run more than once per
        // process.
        appState.startedCount++;
        if (!AppState.inForeground){
            AppState.inForeground = true;
        }

        Log.d("l_tag_main", "ListActivity onResume ===> qkWeeeddgryNqHirWzXavMmpuUPYCVhP: " + appState.startedCount) ;

        if(appState.startedCount == 1) {
            EventBus.Dispatcher.dispatch("tzDqgvLwIimhdPAXzqvwmvtStdWhb");
            appState.onFirstStart();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

        // If the stopped activity is the current one, the app is marked as in the background even
        // before the count reaches zero; the next activity start sets the flag again.
        appState.startedCount--;
        if(AppState.currentActivity != null) {
            Activity currentActivity = AppState.currentActivity.get();
            if (currentActivity != null) {
                if (currentActivity.equals(activity)) {
                    AppState.inForeground = false;
                }
            }
        }


        // The catch below runs only when the count is exactly zero, that is, when the last started
        // activity has stopped.
        try{
            if (appState.startedCount == 0) {
                throw new Exception();
            }
        }
        catch (Exception except){
            EventBus.Dispatcher.dispatch("eToIuzjAtUozXBxbfsvFnewB");

            // The stop time is kept both in memory on ReferrerFlags and in preferences, and each
            // comes from its own clock call.
            ReferrerFlags.lastStopTime = System.currentTimeMillis();
            
            PrefsHelper.putLongFor("oaAURCTAKPmWLjTSbQDgwcjOrYgMDCVp", "qJlCqSKiUNqIUAmfursbNydbfUwlvRSUtLatItKlHggp", System.currentTimeMillis() );
            AppState.inForeground = false;


            AnalyticsHelper.evaluateRemoteRules(false, "");
            AnalyticsHelper.evaluateFacebookRules(false, "");
            
            AnalyticsHelper.retryInstallReferrer();
            
            if(Math.random() < 0.00) {
                
            }
            else {
                // When the remote Flurry config flag is true, leaving the app clears both referrer
                // flags; with the default of false they stay as they are.
                if(FlurryConfig.getInstance().getBoolean("VvtdXnnadxKzllcZxGrbk",  false)) {                    
                    if(ReferrerFlags.referrerPending) {
                        ReferrerFlags.referrerPending = false;
                    }
                    if(ReferrerFlags.referrerHandled) {
                        ReferrerFlags.referrerHandled = false;
                    }
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}

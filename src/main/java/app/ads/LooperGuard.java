/*
 * Keeps a thread's message loop running by calling Looper.loop in an endless loop and restarting
 * it after an error that matches one of a fixed set of known crash messages. A matching error is
 * trimmed with StackTraceTrimmer and printed, and then the loop resumes; any other error is
 * trimmed and rethrown, which ends run. It must run on a thread with a prepared Looper, since
 * Looper.loop throws otherwise and that error is not on the ignore list.
 */
package app.ads;

import android.os.Looper;

public class LooperGuard implements Runnable {
    
    @Override
    public void run() {
        while (true) {
            try {
                // Each pass runs the loop until it throws; a normal return simply starts it again
                // on the next pass.
                Looper.loop();
            } catch (Throwable t) {
                boolean shouldIgnoreTheException = false;
                if (t.getClass() != null) {
                    // Class names are compared exactly, so subclasses of these three exceptions
                    // fall through to the last branch, where only the message is checked.
                    if ("java.lang.NullPointerException".equals(t.getClass().getName())) {
                        String message = t.getMessage();
                        if (message != null &&
                                (message.contains("com.unity3d.services.banners.UnityBannerSize.getWidth") &&
                                        message.contains("on a null object reference"))
                        ) {
                            shouldIgnoreTheException = true;
                        }
                    } else if ("java.lang.IllegalStateException".equals(t.getClass().getName())) {
                        String message = t.getMessage();
                        if (message != null &&
                                (message.contains("Fragment") &&
                                        message.contains("not attached to a context"))
                        ) {
                            shouldIgnoreTheException = true;
                        }
                    } else if ("java.lang.RuntimeException".equals(t.getClass().getName())) {
                        String message = t.getMessage();
                        // Only these two broadcast actions are ignored; the same error for any
                        // other action is rethrown.
                        if (message != null &&
                                (message.contains("Error receiving broadcast Intent") &&
                                        (message.contains("act=android.accounts.LOGIN_ACCOUNTS_CHANGED") || message.contains("act=android.intent.action.DEVICE_STORAGE_OK"))
                                )
                        ) {
                            shouldIgnoreTheException = true;
                        }
                    } else {
                        String message = t.getMessage();
                        // The class is matched by simple name, so a class of this name in any
                        // package counts, and for it the message alone decides the outcome.
                        if ("RemoteServiceException".equals(t.getClass().getSimpleName()) && message != null) {
                            shouldIgnoreTheException = message.contains("Bad notification posted from package");
                        } else if ("android.view.WindowManager$BadTokenException".equals(t.getClass().getName())) {
                            if (message != null &&
                                    message.contains("Unable to add window -- token android.os.BinderProxy")
                            ) {
                                shouldIgnoreTheException = true;
                            }
                        } else if (message != null) {
                            // For other types the message alone decides: for example, an error
                            // containing "can't deliver broadcast" is ignored whatever its class.
                            if (message.contains("can't deliver broadcast")) {
                                shouldIgnoreTheException = true;
                            } else if (message.contains("not attached to window manager") &&
                                    message.contains("View=com.android.internal.policy.PhoneWindow$DecorView")
                            ) {
                                shouldIgnoreTheException = true;
                            }
                        } else if (t.getStackTrace() != null && t.getStackTrace().length > 0 && t.getMessage() != null) {
                            if (t.getMessage().contains("Results have already been set")) {
                                shouldIgnoreTheException = true;
                            }
                        }
                    }
                }

                if (!shouldIgnoreTheException) {
                    StackTraceTrimmer.trimStackTrace(t, this);
                    // Rethrowing ends run and leaves the error to the thread's uncaught exception
                    // handling.
                    throw t;
                } else {
                    try{
                        StackTraceTrimmer.trimStackTrace(t, this);
                        // Errors while printing are swallowed so that an ignored error still leads
                        // to a restart.
                        t.printStackTrace();
                    }
                    catch (Exception except){
                        
                    }
                }
            }
        }
    }
}

package app.ads;

import java.util.Arrays;

/**
 * Cuts a stack trace after the frame of the object that caught it, so the frames outside it (the
 * outer loop and the thread's start) are not logged or rethrown again.
 */
public class StackTraceTrimmer {

    public static void trimStackTrace(Throwable t, Object owner) {
        StackTraceElement[] trace = t.getStackTrace();
        String ownerName = owner.getClass().getName();
        // The first matching frame, nearest the throw point, ends the kept trace. For example, a
        // match at index 2 keeps frames 0..2. With no match the trace is left whole.
        for (int i = 0; i < trace.length; i++) {
            if (ownerName.equals(trace[i].getClassName())) {
                t.setStackTrace(Arrays.copyOf(trace, i + 1));
                return;
            }
        }
    }
}

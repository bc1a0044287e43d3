package vpnengine.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Runs on the log writer thread. Message 102 carries the cache directory and opens the log cache
 * file there, starting a fresh cache for this session.
 */
public class LogHandler extends Handler {

    public static final int LOG_INIT = 102;

    public OutputStream logFile;

    public LogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if (msg.what == LOG_INIT) {
            try {
                // Opened without append, so an existing logcache.dat is truncated at session
                // start.
                logFile = new FileOutputStream(new File((File) msg.obj, "logcache.dat"));
            } catch (IOException e) {
                // On failure logFile keeps its previous value, which is null if it was never
                // opened.
                e.printStackTrace();
            }
        }
    }
}

package vpnengine.core;

import android.os.HandlerThread;

import java.util.LinkedList;

import de.blinkt.openvpn.core.LogItem;

/**
 * The engine's log: the in-memory buffer and the thread whose handler keeps the log cache file.
 */
public class LogWriter {

    /**
     * One list shared by the whole process. LinkedList is not synchronized, so threads must lock
     * around every access.
     */
    public static final LinkedList<LogItem> logBuffer = new LinkedList<>();
    public static HandlerThread handlerThread;
    public static LogHandler logFileHandler;
}

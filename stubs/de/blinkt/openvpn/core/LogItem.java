/*
 * Stand-in for OpenVPN for Android's LogItem (de.blinkt.openvpn.core.LogItem; the engine is not
 * served): one entry of the engine log.
 */
package de.blinkt.openvpn.core;

public class LogItem {
    public final long logtime = System.currentTimeMillis();
    public final int level;
    public final String message;

    public LogItem(int level, String message) {
        this.level = level;
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}

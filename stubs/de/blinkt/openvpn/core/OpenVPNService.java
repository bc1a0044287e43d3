/*
 * Stand-in for OpenVPN for Android's OpenVPNService (the engine is not served, and a device-level
 * tunnel is not rebuilt: it moves no packets). Started with the temporary profile's UUID, it runs
 * the state sequence of a connection, keeps the last state in lastState and sends each state with
 * the byte counts as the "connectionState" local broadcast, up to CONNECTED. It hands itself (as the
 * management) and its engine process to vpnengine.core.VpnEngine; stopping through either, or by
 * the system, sends DISCONNECTED.
 */
package de.blinkt.openvpn.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.blinkt.openvpn.VpnProfile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import vpnengine.core.VpnEngine;

public class OpenVPNService extends VpnService {
    /** The last state sent. */
    public static String lastState = "";

    static final String[] CONNECT_STATES = {"CONNECTING", "WAIT", "AUTH", "GET_CONFIG", "ASSIGN_IP", "ADD_ROUTES", "CONNECTED"};
    static final long STATE_STEP_MS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String uuid = intent == null ? null : intent.getStringExtra(getPackageName() + ".profileUUID");
        VpnProfile profile = ProfileManager.get(uuid);
        if (profile == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel("openvpn_bg", "VPN", NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, "openvpn_bg")
                    .setSmallIcon(android.R.drawable.ic_lock_lock).setContentTitle(profile.mName).build());
        }
        handler.removeCallbacksAndMessages(null);
        running = true;
        VpnEngine.vpnManagement = this;
        VpnEngine.vpnProcess = new EngineProcess();
        VpnStatus.logInfo("Connecting to " + profile.serverName + ":" + profile.serverPort);
        // States come from a timer, not a server: CONNECTED arrives after 6 × 300 = 1800 ms,
        // unlike the real service.
        for (int i = 0; i < CONNECT_STATES.length; i++) {
            final String state = CONNECT_STATES[i];
            handler.postDelayed(() -> sendState(state), i * STATE_STEP_MS);
        }
        return START_NOT_STICKY;
    }

    /** Ends the connection (the management's stop); true when one was running. */
    public boolean stop() {
        if (!running) return false;
        running = false;
        handler.removeCallbacksAndMessages(null);
        sendState("DISCONNECTED");
        stopSelf();
        return true;
    }

    @Override
    public void onRevoke() {
        stop();
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    private void sendState(String state) {
        lastState = state;
        Intent intent = new Intent("connectionState");
        intent.putExtra("state", state);
        // No packets move, so both counts stay at zero ("total - rate" as the engine formats them).
        intent.putExtra("byteIn", "0 B - 0 B/s");
        intent.putExtra("byteOut", "0 B - 0 B/s");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /** The engine process: none runs, so it lives until destroyed and then exits with 0. */
    private final class EngineProcess extends Process {
        private boolean alive = true;

        @Override public OutputStream getOutputStream() { return new ByteArrayOutputStream(); }
        @Override public InputStream getInputStream() { return new ByteArrayInputStream(new byte[0]); }
        @Override public InputStream getErrorStream() { return new ByteArrayInputStream(new byte[0]); }

        @Override
        public synchronized int waitFor() throws InterruptedException {
            while (alive) wait();
            return 0;
        }

        @Override
        public synchronized int exitValue() {
            if (alive) throw new IllegalThreadStateException("process hasn't exited");
            return 0;
        }

        @Override
        public synchronized void destroy() {
            alive = false;
            notifyAll();
            stop();
        }
    }
}

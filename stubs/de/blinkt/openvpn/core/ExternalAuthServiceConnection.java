/*
 * Stand-in for OpenVPN for Android's ExtAuthHelper service connection (the engine is not
 * served): hands the bound provider to the waiting queue.
 */
package de.blinkt.openvpn.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import de.blinkt.openvpn.api.ExternalCertificateProvider;

import java.util.concurrent.LinkedBlockingQueue;

public class ExternalAuthServiceConnection implements ServiceConnection {
    private final LinkedBlockingQueue<ExternalCertificateProvider> queue;

    public ExternalAuthServiceConnection(LinkedBlockingQueue<ExternalCertificateProvider> queue) {
        this.queue = queue;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        queue.offer(() -> service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}

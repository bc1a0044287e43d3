/*
 * Stand-in for OpenVPN for Android's ExtAuthHelper.ExternalAuthProviderConnection (the engine is
 * not served): the bound provider; closing it unbinds.
 */
package de.blinkt.openvpn.core;

import android.content.Context;

import de.blinkt.openvpn.api.ExternalCertificateProvider;

import java.io.Closeable;

public class ExternalAuthProviderConnection implements Closeable {
    private final Context context;
    private final ExternalAuthServiceConnection connection;
    public final ExternalCertificateProvider provider;

    public ExternalAuthProviderConnection(Context context, ExternalAuthServiceConnection connection, ExternalCertificateProvider provider) {
        this.context = context;
        this.connection = connection;
        this.provider = provider;
    }

    @Override
    public void close() {
        context.unbindService(connection);
    }
}

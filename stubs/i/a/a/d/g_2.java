/*
 * Stand-in for OpenVPN for Android's ExtAuthHelper.ExternalAuthProviderConnection (minified
 * i.a.a.d.g_2; the engine is not served): the bound provider; closing it unbinds.
 */
package i.a.a.d;

import android.content.Context;

import java.io.Closeable;

public class g_2 implements Closeable {
    private final Context context;
    private final f_2 connection;
    public final i.a.a.c.a provider;

    public g_2(Context context, f_2 connection, i.a.a.c.a provider) {
        this.context = context;
        this.connection = connection;
        this.provider = provider;
    }

    @Override
    public void close() {
        context.unbindService(connection);
    }
}

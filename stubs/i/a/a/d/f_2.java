/*
 * Stand-in for OpenVPN for Android's ExtAuthHelper service connection (minified i.a.a.d.f_2;
 * the engine is not served): hands the bound provider to the waiting queue.
 */
package i.a.a.d;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class f_2 implements ServiceConnection {
    private final LinkedBlockingQueue<i.a.a.c.a> queue;

    public f_2(LinkedBlockingQueue<i.a.a.c.a> queue) {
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

package j.a.a.i.notification;

import android.os.Binder;

import service.KeepAliveService;

import java.lang.ref.WeakReference;

/**
 * Binder holding a weak reference to the keep-alive service.
 */
public class ServiceBinder extends Binder {
    /**
     * Weak, so the binder does not keep a destroyed service alive. Readers must handle a null
     * reference.
     */
    public WeakReference<KeepAliveService> serviceRef;
}

/*
 * Stand-in for OpenVPN for Android's api.IExternalCertificateProvider (minified i.a.a.c.a; the
 * engine and its AIDL are not served): the bound provider, known by its binder.
 */
package i.a.a.c;

import android.os.IInterface;

public interface a extends IInterface {
}

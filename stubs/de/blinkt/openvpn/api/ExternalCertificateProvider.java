/*
 * Stand-in for OpenVPN for Android's de.blinkt.openvpn.api.ExternalCertificateProvider (the
 * engine and its AIDL are not served): the bound provider, known by its binder.
 */
package de.blinkt.openvpn.api;

import android.os.IInterface;

public interface ExternalCertificateProvider extends IInterface {
}

package h.h.a.t.k;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.*;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class VpnEngineTest {
    /**
     * A PEM certificate block; the test checks only that its subject reads CN=engine-test-1.
     */
    static final String PEM = "-----BEGIN CERTIFICATE-----\nMIIBhTCCASugAwIBAgIUCLfqRPoY/kE03O5DeUZihL2YRcUwCgYIKoZIzj0EAwIw\nGDEWMBQGA1UEAwwNZW5naW5lLXRlc3QtMTAeFw0yNjEyMTIyMjM1MTVaFw0zNjEy\nMDkyMjM1MTVaMBgxFjAUBgNVBAMMDWVuZ2luZS10ZXN0LTEwWTATBgcqhkjOPQIB\nBggqhkjOPQMBBwNCAATQBxkURwRlOZCZ/QIGJ6S+cEvfVUdH2tSxgNS3/MpLKb9M\nilio+TjxqzRt+6QqMn3/W7N/ksAC2pOz9M9OEbWRo1MwUTAdBgNVHQ4EFgQUndtS\nTlu+c0+nRSVTBX/y5xyu8MswHwYDVR0jBBgwFoAUndtSTlu+c0+nRSVTBX/y5xyu\n8MswDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNIADBFAiEA8uW6JSuz3v2s\nuYQtVD3YyEOWsrxMWjAts8YdldXZ5qACIG9SivqC4PJ3IrxKBIhR49lEvgg8wiy3\ncJRZIAapvEC9\n-----END CERTIFICATE-----\n";
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loadCertificatesSplitsInlinePem() throws Exception {
        // The [[INLINE]] prefix marks PEM text rather than a path; two concatenated blocks must
        // yield two certificates.
        Certificate[] inline = VpnHelper.loadCertificates("[[INLINE]]" + PEM + PEM);
        assertEquals(2, inline.length);
        assertEquals("CN=engine-test-1", ((X509Certificate) inline[1]).getSubjectX500Principal().getName());
    }

    @Test
    public void localAddressesSkipVpnNetworks() {
        ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Drops Robolectric's default networks, so only the two added below count.
        cm.clearAllNetworks();
        addNetwork(cm, 1, NetworkCapabilities.TRANSPORT_WIFI, "192.168.1.5/24", "fe80::1/64");
        addNetwork(cm, 2, NetworkCapabilities.TRANSPORT_VPN, "10.8.0.2/24");
        // The VPN network's address is skipped; false selects IPv4 addresses and true selects IPv6
        // ones.
        assertEquals(Arrays.asList("192.168.1.5/24"), VpnHelper.getLocalAddresses(app, false));
        assertEquals(Arrays.asList(new LinkAddress("fe80::1/64").toString()), VpnHelper.getLocalAddresses(app, true));
    }

    static void addNetwork(ShadowConnectivityManager cm, int id, int transport, String... addresses) {
        Network network = ShadowNetwork.newInstance(id);
        // Both networks report TYPE_WIFI; only the transport in their capabilities marks one as a
        // VPN.
        cm.addNetwork(network, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        cm.setNetworkCapabilities(network, caps);
        LinkProperties properties = new LinkProperties();
        for (String address : addresses) properties.addLinkAddress(new LinkAddress(address));
        cm.setLinkProperties(network, properties);
    }
}

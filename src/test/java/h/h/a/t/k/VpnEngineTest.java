package h.h.a.t.k;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.*;
import android.os.Looper;
import android.os.RemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.blinkt.openvpn.core.OpenVPNService;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

import vpnengine.core.VpnEngine;

@RunWith(RobolectricTestRunner.class)
public class VpnEngineTest {
    static final String PEM = "-----BEGIN CERTIFICATE-----\nMIIBhTCCASugAwIBAgIUCLfqRPoY/kE03O5DeUZihL2YRcUwCgYIKoZIzj0EAwIw\nGDEWMBQGA1UEAwwNZW5naW5lLXRlc3QtMTAeFw0yNjEyMTIyMjM1MTVaFw0zNjEy\nMDkyMjM1MTVaMBgxFjAUBgNVBAMMDWVuZ2luZS10ZXN0LTEwWTATBgcqhkjOPQIB\nBggqhkjOPQMBBwNCAATQBxkURwRlOZCZ/QIGJ6S+cEvfVUdH2tSxgNS3/MpLKb9M\nilio+TjxqzRt+6QqMn3/W7N/ksAC2pOz9M9OEbWRo1MwUTAdBgNVHQ4EFgQUndtS\nTlu+c0+nRSVTBX/y5xyu8MswHwYDVR0jBBgwFoAUndtSTlu+c0+nRSVTBX/y5xyu\n8MswDwYDVR0TAQH/BAUwAwEB/zAKBggqhkjOPQQDAgNIADBFAiEA8uW6JSuz3v2s\nuYQtVD3YyEOWsrxMWjAts8YdldXZ5qACIG9SivqC4PJ3IrxKBIhR49lEvgg8wiy3\ncJRZIAapvEC9\n-----END CERTIFICATE-----\n";
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startRunsEngineToConnectedAndStopDisconnects() throws Exception {
        List<String> states = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                states.add(intent.getStringExtra("state"));
                assertEquals("0 B - 0 B/s", intent.getStringExtra("byteIn"));
            }
        }, new IntentFilter("connectionState"));
        b.startVpn(app, "client\nproto udp\n# comment\nremote 10.20.30.40 1195\nauth-user-pass\n<ca>\n" + PEM + "</ca>\n", "US 1", "user", "pw");

        Intent started = engineStart();
        ServiceController<OpenVPNService> service = Robolectric.buildService(OpenVPNService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("CONNECTING", "WAIT", "AUTH", "GET_CONFIG", "ASSIGN_IP", "ADD_ROUTES", "CONNECTED"), states);
        assertEquals("CONNECTED", OpenVPNService.H);

        // as MainFragment.stopVpn stops it
        VpnEngine.vpnManagement.stop();
        VpnEngine.vpnProcess.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DISCONNECTED", states.get(7));
        assertEquals("DISCONNECTED", OpenVPNService.H);
        assertEquals(0, VpnEngine.vpnProcess.exitValue());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** The engine's start among the started services (the keep-alive service starts with the app too). */
    Intent engineStart() {
        return shadowOf(app).getAllStartedServices().stream()
                .filter(i -> OpenVPNService.class.getName().equals(i.getComponent().getClassName())).findFirst().orElse(null);
    }

    @Test
    public void configWithoutRemoteIsRefused() {
        try {
            b.startVpn(app, "client\nauth-user-pass\n", "none", "u", "p");
            fail();
        } catch (RemoteException e) {
            assertEquals("You must define at least one remote", e.getMessage());
        }
        assertNull(engineStart());
    }

    @Test
    public void loadCertificatesSplitsInlinePem() throws Exception {
        Certificate[] inline = b.loadCertificates("[[INLINE]]" + PEM + PEM);
        assertEquals(2, inline.length);
        assertEquals("CN=engine-test-1", ((X509Certificate) inline[1]).getSubjectX500Principal().getName());
    }

    @Test
    public void localAddressesSkipVpnNetworks() {
        ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        cm.clearAllNetworks();
        addNetwork(cm, 1, NetworkCapabilities.TRANSPORT_WIFI, "192.168.1.5/24", "fe80::1/64");
        addNetwork(cm, 2, NetworkCapabilities.TRANSPORT_VPN, "10.8.0.2/24");
        assertEquals(Arrays.asList("192.168.1.5/24"), b.getLocalAddresses(app, false));
        assertEquals(Arrays.asList(new LinkAddress("fe80::1/64").toString()), b.getLocalAddresses(app, true));
    }

    static void addNetwork(ShadowConnectivityManager cm, int id, int transport, String... addresses) {
        Network network = ShadowNetwork.newInstance(id);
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

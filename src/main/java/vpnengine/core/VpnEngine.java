package vpnengine.core;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * The engine thread's handles on the running tunnel: the service that manages it and the engine
 * process. The engine sets both when it starts a tunnel; stopping means {@code vpnManagement.stop()}
 * then {@code vpnProcess.destroy()}.
 */
public class VpnEngine {

    /**
     * Static handles shared process-wide. Both read null until a tunnel has been started.
     */
    public static OpenVPNService vpnManagement;
    public static Process vpnProcess;
}

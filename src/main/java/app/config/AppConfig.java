package app.config;

import com.flurry.android.FlurryConfig;

import java.util.ArrayList;

/**
 * Static fields are set once at class load; serverUrl comes from the remote config key or falls
 * back to the default when the key is missing.
 */
public class AppConfig {
    public static String  serverUrl = FlurryConfig.getInstance().getString("RWiiBecyXdIMxQSjVrGZ", "https://config.example/vpnconfig");
    public static String privacyUrl = "https://sites.example/privacy";
    public static String termsUrl = "https://sites.example/terms";
    public static String supportEmail="support@vendor.example";
    public static String serverListJson = "";
    public static String serverListJsonSuffix = "";
    /**
     * fullServerListJson is concatenated at class load, so later changes to serverListJson or
     * serverListJsonSuffix do not update it.
     */
    public static String fullServerListJson=serverListJson+serverListJsonSuffix;
    public static String emailPattern="[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    public static ArrayList<String> serverNames = new ArrayList<>();
}

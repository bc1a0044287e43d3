package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import flynal.vpn.fast.secure.connection.R;

import model.ServerInfo;

/**
 * Keeps the current server in the "VPNPreference" file, under the keys CurrentServerObserver
 * reads back. With nothing saved it gives the same default server the observer falls back to.
 */
public class ServerManager {

    public final SharedPreferences prefs;

    public ServerManager(Context context) {
        prefs = context.getSharedPreferences("VPNPreference", Context.MODE_PRIVATE);
    }

    /**
     * Each field falls back on its own default, so a partly saved server mixes saved and default
     * values. The flag default is a resource URI built from the drawable id.
     */
    public ServerInfo getCurrentServer() {
        return new ServerInfo(prefs.getString("server_country_vip", "US Santa Clara"),
                prefs.getString("server_flag_vip", Uri.parse("android.resource://flynal.vpn.fast.secure.connection/"
                        + R.drawable.pfqhajyttwefawbzlg).toString()),
                prefs.getString("server_ovpn_vip", "us.ovpn"),
                prefs.getString("server_ovpn_user_vip", ""),
                prefs.getString("server_ovpn_password_vip", ""));
    }

    /**
     * apply writes in the background. The keys must stay equal to those getCurrentServer reads.
     */
    public void saveServer(ServerInfo server) {
        prefs.edit()
                .putString("server_country_vip", server.label)
                .putString("server_flag_vip", server.flagUrl)
                .putString("server_ovpn_vip", server.ovpnConfig)
                .putString("server_ovpn_user_vip", server.vpnUsername)
                .putString("server_ovpn_password_vip", server.vpnPassword)
                .apply();
    }
}

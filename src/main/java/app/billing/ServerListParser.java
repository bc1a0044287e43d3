/*
 * Parses AppConfig.serverListJson into ServerInfo entries and replaces the home activity's country
 * adapter list with them, then notifies the adapter. Parsing follows the same per-field steps as
 * the main-screen loader, but every entry is shown instead of one being picked.
 */
package app.billing;

import model.ServerInfo;
import app.vpn.ui.HomeActivity;
import app.config.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerListParser implements Runnable {

  public final HomeActivity homeActivity;

  public ServerListParser(HomeActivity homeActivity) {
    this.homeActivity = homeActivity;
  }

  @Override
  public void run() {
    JSONObject jsonObject;
    try {
      ArrayList<ServerInfo> freeServers = new ArrayList<>();
      // A JSON error keeps the servers parsed so far and still refreshes the list
      try {
        JSONArray jsonArray = new JSONArray(AppConfig.serverListJson);

        // A missing key leaves that field as "" and the entry is kept. A non-object element throws
        // ClassCastException, which bypasses the inner JSONException catch and skips the list
        // refresh.
        for (int i = 0; i < jsonArray.length(); i++) {
          jsonObject = (JSONObject) jsonArray.get(i);
          String country = "";
          try {
            country = jsonObject.getString("server_name");
          } catch (Exception e) {
            e.printStackTrace();
          }
          String flag = "";
          try {
            flag = jsonObject.getString("flag_url");
          } catch (Exception e) {
            e.printStackTrace();
          }
          String ovpn = "";
          try {
            ovpn = jsonObject.getString("ovpn_config");
          } catch (Exception e) {
            e.printStackTrace();
          }
          String ovpn_username = "";
          try {
            ovpn_username = jsonObject.getString("vpn_username");
          } catch (Exception e) {
            e.printStackTrace();
          }
          String ovpn_password = "";
          try {
            ovpn_password = jsonObject.getString("vpn_password");
          } catch (Exception e) {
            e.printStackTrace();
          }
          freeServers.add(new ServerInfo(country, flag, ovpn, ovpn_username, ovpn_password));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // Clearing before addAll replaces the contents rather than appending, so repeated runs never
      // duplicate entries. An empty parse leaves the list empty.
      homeActivity.countryAdapter.servers.clear();
      homeActivity.countryAdapter.servers.addAll(freeServers);
      homeActivity.countryAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

/*
 * Parses AppConfig.serverListJson into ServerInfo entries and posts one of them to the main
 * activity's serverData LiveData. The posted entry is marked enabled unless the activity's
 * resultCode is CODE_5. A top-level parse failure returns without posting anything. Which entry is
 * posted depends on a Flurry boolean: its default or a fetched true leads to a random pick.
 */
package app.billing;

import android.util.Log;

import com.flurry.android.FlurryConfig;

import model.ServerInfo;
import app.vpn.ui.MainActivity;

import app.ads.ResultCode;
import app.config.AppConfig;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerListLoader implements Runnable {

  public final MainActivity activity;

  public ServerListLoader(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ArrayList<ServerInfo> freeServers = new ArrayList<>();
    try {
      JSONObject jsonObject;

      JSONArray jsonArray = new JSONArray(AppConfig.serverListJson);

      // Each field is read on its own, so a missing key leaves "" and the entry is still added. A
      // non-object element ends the loop through the outer catch.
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
      Log.d("l_tag_release_check", "MainFragment currentVipServer postValue loadfreeServers ===>");
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }

    try {
      // The remote flag sends the choice to the random server below
      if (FlurryConfig.getInstance().getBoolean("TuUcLEYKGpbUSjZFhiovU", true)) {
        throw new RuntimeException();
      }
      // With the flag false, the entry at index 749 is used. A shorter list makes get throw, which
      // falls through to the random pick.
      ServerInfo fixedServer = freeServers.get(749);
      fixedServer.enabled = activity.resultCode != ResultCode.CODE_5;
      activity.serverData.postValue(fixedServer);
    } catch (Exception e) {
      try {
        // An empty list makes nextInt(0) throw, so nothing is posted. postValue may be called off
        // the main thread.
        ServerInfo randomServer = freeServers.get(new Random().nextInt(freeServers.size()));
        randomServer.enabled = activity.resultCode != ResultCode.CODE_5;
        activity.serverData.postValue(randomServer);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}

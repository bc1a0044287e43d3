/*
 * Reacts to a new ServerInfo value by updating the main fragment's server label and the shared
 * MainFragment.serverProfile. A disabled server keeps the current profile, or rebuilds one from
 * the VPNPreference shared preferences if none is set. An enabled server becomes the profile and
 * stops a running connection, then resets the status and progress UI. It also writes the server's
 * address and name parts through PrefsHelper, and restarts the VPN only when the host MainActivity
 * has fromServerIntent set.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import fdjwocnxiw.qygehfhui.pdocjjdhjwag.components.ActivityTracker;

import flynal.vpn.fast.secure.connection.R;

import model.ServerInfo;

import app.ads.ConfigStore;
import app.ads.PrefsHelper;
import app.vpn.ui.MainActivity;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CurrentServerObserver implements androidx.lifecycle.Observer<Object> {

  public final MainFragment fragment;

  public CurrentServerObserver(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object value) {
    ServerInfo vipServer = (ServerInfo) value;
    Log.d("l_tag_release_check", "MainFragment currentVipServer setValue onChanged ===> country: " + vipServer.label);
    if (!vipServer.enabled) {
      ServerInfo free = MainFragment.serverProfile;
      if (free != null) {
        fragment.binding.serverLabel.setText(free.label);
      } else {
        SharedPreferences prefs = ActivityTracker.appContext.getSharedPreferences("VPNPreference", Context.MODE_PRIVATE);
        prefs.edit();

        // Defaults apply when nothing was saved. For example, a first run yields the label "US
        // Santa Clara", the config "us.ovpn" and empty credentials.
        String countryVip = prefs.getString("server_country_vip", "US Santa Clara");
        String flagVip = prefs.getString("server_flag_vip",
                Uri.parse("android.resource://flynal.vpn.fast.secure.connection/"
                        + R.drawable.pfqhajyttwefawbzlg).toString());
        String ovpnVip = prefs.getString("server_ovpn_vip", "us.ovpn");
        String ovpn_usernameVip = prefs.getString("server_ovpn_user_vip", "");
        String ovpn_passwordVip = prefs.getString("server_ovpn_password_vip", "");
        MainFragment.serverProfile = new ServerInfo(countryVip, flagVip, ovpnVip, ovpn_usernameVip, ovpn_passwordVip);

        fragment.binding.serverLabel.setText(countryVip);
      }
    } else {
      MainFragment.serverProfile = vipServer;
      if (fragment.vpnState) {
        fragment.stopVpn();
      }
      fragment.binding.serverLabel.setText(MainFragment.serverProfile.label);
      fragment.binding.statusText.setText(fragment.getString(R.string.ihjbhAQOuGlxtBpoESlyveRFMFffyoy));

      String serverIP = "";
      Objects.requireNonNull(MainFragment.serverProfile);
      try {
        Pattern remotePattern = Pattern.compile("remote\\s+([0-9\\.]+)");
                Matcher matcher = remotePattern.matcher(MainFragment.serverProfile.ovpnConfig);
        if (matcher.find()) {
          serverIP = matcher.group(1);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "ZdxjktDyWGsstDBfEOoWMfDelWj", serverIP);
      fragment.binding.progressView.setVisibility(View.GONE);

      // The pending countdown is cancelled and cleared, so a later null check finds no timer.
      if (fragment.countDownTimer != null) {
        fragment.countDownTimer.cancel();
        fragment.countDownTimer = null;
      }
      try {
        if (!TextUtils.isEmpty(MainFragment.serverProfile.label)) {
          // The label is split on single spaces, so "US Santa Clara" stores "US" and "Santa". A
          // one-word label goes into the first key alone, and the whole label is stored as well.
          if (MainFragment.serverProfile.label.contains(" ")) {
            PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "QlJQOQGnhbkQBCwwiZzuCS", MainFragment.serverProfile.label.split(" ")[0]);
            PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "UAaflXufftNDQijixfnBSzcNYu", MainFragment.serverProfile.label.split(" ")[1]);
          } else {
            PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "QlJQOQGnhbkQBCwwiZzuCS", MainFragment.serverProfile.label);
          }
          PrefsHelper.putStringFor("pwWLhwsmmMUlxnBMjXvtqltuGHvCQIqbXDf", "MuwpdDAPrnNIACdxRasNROeB", MainFragment.serverProfile.label);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      ConfigStore.setOptOut(false);
      // requestVpnStart runs only when fromServerIntent is set; otherwise the connection stopped
      // above stays off.
      if (((MainActivity) fragment.getActivity()).fromServerIntent) {
        fragment.requestVpnStart();
      }
    }
  }
}

/*
 * When the dialog button is clicked, the VPN is stopped through the fragment first. An
 * interstitial follows only when the remote Flurry boolean is true. Without a fetched value, that
 * boolean falls back to VpnHelper.isDebugVersion().
 */
package app.billing;

import android.content.DialogInterface;

import com.flurry.android.FlurryConfig;

import app.ads.AdManager;

public class ConfirmDisconnectClickListener implements DialogInterface.OnClickListener {

  public final MainFragment fragment;

  public ConfirmDisconnectClickListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.stopVpn();
    if (FlurryConfig.getInstance().getBoolean("iEcKodkzmYZBujOSFPyjYvRe", h.h.a.t.k.VpnHelper.isDebugVersion())) {
      AdManager.getInstance().showInterstitial(fragment.getActivity(), null);
    }
  }
}

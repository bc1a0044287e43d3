/*
 * Maps the bottom navigation items to screens. Four of them open the scan screen through
 * DeviceInfo.openScanScreen, each with its own ResultCode. Settings starts HelpActivity for a
 * result and plays the app's custom transition. The method returns true for every item, including
 * ids not listed, so each selection is accepted.
 */
package app.billing;

import android.content.Intent;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.account.HelpActivity;

import flynal.vpn.fast.secure.connection.R;

import app.ads.ResultCode;
import app.ads.DeviceInfo;

public class BottomNavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {

  public final MainFragment fragment;

  public BottomNavigationItemListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.bottom_speedtest:
        DeviceInfo.openScanScreen(fragment.getActivity(), ResultCode.CODE_6);
        break;
      case R.id.bottom_location:
        DeviceInfo.openScanScreen(fragment.getActivity(), ResultCode.CODE_7);
        break;
      case R.id.bottom_network_optimize:
        DeviceInfo.openScanScreen(fragment.getActivity(), ResultCode.CODE_9);
        break;
      case R.id.bottom_security:
        DeviceInfo.openScanScreen(fragment.getActivity(), ResultCode.CODE_8);
        break;
      case R.id.bottom_settings:
        // getActivity() is null once the fragment is detached, and the check skips the launch
        // then. Because the activity's startActivityForResult is called, the result for request
        // code 106 reaches the activity's onActivityResult, not the fragment's.
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
          activity.startActivityForResult(new Intent(fragment.getContext(), HelpActivity.class), 106);
          activity.overridePendingTransition(R.anim.nosykwrjafyucmehzwenveraxhqv, R.anim.xdmugsgnisrzszylxorbhtldgs);
        }
        break;
    }
    return true;
  }
}

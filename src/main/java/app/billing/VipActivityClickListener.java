/*
 * Opens SubscriptionActivity from the fragment and overrides the transition with the app's
 * animations. The fragment must be attached when clicked, since startActivity and getActivity()
 * are used without a check.
 */
package app.billing;

import android.content.Intent;
import android.view.View;

import app.vpn.ui.SubscriptionActivity;

import flynal.vpn.fast.secure.connection.R;

public class VipActivityClickListener implements View.OnClickListener {

  public final MainFragment fragment;

  public VipActivityClickListener(MainFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(fragment.getContext(), SubscriptionActivity.class);
    fragment.startActivity(intent);
    fragment.getActivity().overridePendingTransition(R.anim.nosykwrjafyucmehzwenveraxhqv,
        R.anim.xdmugsgnisrzszylxorbhtldgs);
  }
}

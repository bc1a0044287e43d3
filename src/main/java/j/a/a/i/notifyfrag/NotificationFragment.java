/*
 * Fills a notification-style screen from the ResultCode passed in the fragment arguments and wires
 * its buttons. For CODE_10 it swaps in a dedicated icon and description; the action button logs
 * status 1, launches the intent DeviceInfo builds for that code and finishes the host activity,
 * while the close icon only finishes it. Without arguments, or when the argument is not a
 * ResultCode, the inflated layout is left as is with no listeners.
 */
package j.a.a.i.notifyfrag;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AnalyticsHelper;
import app.ads.DeviceInfo;
import app.ads.HandlerFragment;
import app.ads.ResultCode;

import client.tunnel.app.components.AppContext;

import flynal.vpn.fast.secure.connection.R;

import java.io.Serializable;

/**
 * Fragment for notification
 */
public final class NotificationFragment extends HandlerFragment {

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.lqferaclqyxwlsxpqwaishzsfunyhue, container, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null) {
            return;
        }
        // Null when the key is absent, which the check below treats like any value that is not a
        // ResultCode.
        final Serializable resultArg = getArguments().getSerializable("mexqtpHWRdhRCevKprY");

        // The throw happens only for a ResultCode, so the catch block, which does all the wiring,
        // runs only then; instanceof is false for null, so the cast and switch below never see
        // null.
        try {
            if (resultArg instanceof ResultCode) {
                throw new RuntimeException();
            }
        } catch (final Exception e) {

            ImageView iconIV = view.findViewById(R.id.notifunc_typeicon_iv);
            TextView descTV = view.findViewById(R.id.notifunc_typedesc_tv);
            Button actionButton = view.findViewById(R.id.notifunc_action_btn);

            final ResultCode resultCode = (ResultCode) resultArg;

            // Only CODE_10 changes icon and text; other codes keep the layout's defaults but still
            // get both listeners.
            switch (resultCode) {
                case CODE_10:
                    if (iconIV != null) {
                        iconIV.setImageResource(R.drawable.lbbcpighzmqjrsblwxdwxdivyxdcdktbmrttu);
                    }
                    if (descTV != null) {
                        descTV.setText(getString(R.string.mBpdTWxjfERlgNLUVHUSLaTRUkVdMLt));
                    }
                    break;
            }
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsHelper.logStatusCode(1);
                    // Started from the application context, after which the host activity is
                    // finished so this screen closes; the throw always lands in the catch.
                    AppContext.context.startActivity(DeviceInfo.createIntent(resultCode));
                    Activity activity = getActivity();
                    if (activity != null) {
                        try {
                            throw new RuntimeException();
                        } catch (final Exception e) {
                            activity.finish();
                        }
                    }
                }
            });

            ImageView closeIcon = view.findViewById(R.id.notifunc_close_iv);
            if (closeIcon != null) {
                closeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getActivity is null once the fragment is detached, in which case the
                        // finish is skipped.
                        final Activity activity = getActivity();
                        if (activity != null) {
                            try {
                                throw new RuntimeException();
                            } catch (final Exception e) {
                                activity.finish();
                            }
                        }
                    }
                });
            }
        }
    }
}

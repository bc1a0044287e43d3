/*
 * Connects SubscriptionActivity to its layout: the constructor copies the six plan views into the
 * target's fields and routes clicks on the all_pur view to unlockAll.
 */
package app.vpn.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import flynal.vpn.fast.secure.connection.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubscriptionActivity_ViewBinding implements Unbinder {
    public View unlockAllView;

    @Override
    public void unbind() { }

    /**
     * Each lookup throws IllegalStateException when the id is missing or the view has the wrong
     * type, so the layout must contain all seven views.
     */
    public SubscriptionActivity_ViewBinding(SubscriptionActivity target, View view) {
        target.oneMonth = Utils.findRequiredViewAsType(view, R.id.one_month_layout, "field 'oneMonth'", RelativeLayout.class);
        target.sixMonth = Utils.findRequiredViewAsType(view, R.id.six_month_layout, "field 'sixMonth'", RelativeLayout.class);
        target.yearlyPrice = Utils.findRequiredViewAsType(view, R.id.yearly_price, "field 'yearlyPrice'", TextView.class);
        target.oneMonthPrice = Utils.findRequiredViewAsType(view, R.id.one_month_price, "field 'oneMonthPrice'", TextView.class);
        target.sixMonthPrice = Utils.findRequiredViewAsType(view, R.id.six_month_price, "field 'sixMonthPrice'", TextView.class);
        target.oneYear = Utils.findRequiredViewAsType(view, R.id.yearly_layout, "field 'oneYear'", RelativeLayout.class);
        unlockAllView = Utils.findRequiredView(view, R.id.all_pur, "method 'unlockAll'");
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap starts unlockAll only once.
        unlockAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unlockAll();
            }
        });
    }
}

package app.vpn.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import flynal.vpn.fast.secure.connection.R;

import g.b.b;
import g.b.c;

public class SubscriptionActivity_ViewBinding implements Unbinder {
    public View unlockAllView;

    @Override
    public void unbind() { }

    public SubscriptionActivity_ViewBinding(SubscriptionActivity target, View view) {
        target.oneMonth = c.b(view, R.id.one_month_layout, "field 'oneMonth'", RelativeLayout.class);
        target.sixMonth = c.b(view, R.id.six_month_layout, "field 'sixMonth'", RelativeLayout.class);
        target.yearlyPrice = c.b(view, R.id.yearly_price, "field 'yearlyPrice'", TextView.class);
        target.oneMonthPrice = c.b(view, R.id.one_month_price, "field 'oneMonthPrice'", TextView.class);
        target.sixMonthPrice = c.b(view, R.id.six_month_price, "field 'sixMonthPrice'", TextView.class);
        target.oneYear = c.b(view, R.id.yearly_layout, "field 'oneYear'", RelativeLayout.class);
        unlockAllView = c.a(view, R.id.all_pur, "method 'unlockAll'");
        unlockAllView.setOnClickListener(new b() {
        });
    }
}

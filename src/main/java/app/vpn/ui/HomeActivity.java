package app.vpn.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.BaseActivity;
import app.billing.DismissAndOpenVipClickListener;
import app.billing.HomeActionRunner;
import app.billing.ServerListParser;
import app.billing.ShowTextDialogClickListener;
import app.config.AppConfig;
import app.serverlist.CountryListAdapter;
import app.serverlist.ServerListAdapter;

import flynal.vpn.fast.secure.connection.R;

import h.b.a.a.d;
import h.b.a.a.f_2;

/**
 * The server picker, opened for result 101. The country list holds the config server's list; a
 * tap returns that server as "server". The VIP list shows the same servers; a tap returns one only
 * when its name is in AppConfig.serverNames, otherwise billing is asked and the VIP offer shows.
 */
public class HomeActivity extends BaseActivity implements CountryListAdapter.CountryPickerHost, ServerListAdapter.ServerPickerHost, d {
    public CountryListAdapter countryAdapter;
    public ServerListAdapter serverAdapter;
    public h.b.a.a.b billingClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        countryAdapter = new CountryListAdapter(this);
        countryAdapter.host = this;
        serverAdapter = new ServerListAdapter(this);
        serverAdapter.host = this;
        // Both adapters share the same list object, so one parse fills both.
        serverAdapter.servers = countryAdapter.servers;
        RecyclerView countryList = findViewById(R.id.country_list);
        countryList.setLayoutManager(new LinearLayoutManager(this));
        countryList.setAdapter(countryAdapter);
        RecyclerView serverList = findViewById(R.id.server_list);
        serverList.setLayoutManager(new LinearLayoutManager(this));
        serverList.setAdapter(serverAdapter);

        // The list is parsed on the main thread; it is fetched first when none is loaded yet.
        Runnable parser = () -> runOnUiThread(() -> {
            new ServerListParser(this).run();
            serverAdapter.notifyDataSetChanged();
        });
        // Null or empty JSON means no list is loaded. The fetch runs off the main thread and then
        // hands over to the parser.
        if (TextUtils.isEmpty(AppConfig.serverListJson)) {
            new Thread(new HomeActionRunner(this, parser)).start();
        } else {
            // On the main thread runOnUiThread runs the body at once, so the list is filled before
            // onCreate returns.
            parser.run();
        }
    }

    public void startBillingConnection() {
        billingClient = new h.b.a.a.c(true, this, (billingResult, purchases) -> { });
        billingClient.startConnection(this);
    }

    // Without a billing service nothing is paid, so the VIP offer shows; with one, the plans open.
    @Override
    public void onBillingSetupFinished(f_2 billingResult) {
        if (billingResult.a != 0) {
            showVipDialog();
        } else {
            startActivity(new Intent(this, SubscriptionActivity.class));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    public void showVipDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_vip, null);
        // Created before the listeners are set, so they can dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        TextView details = view.findViewById(R.id.vip_details);
        view.findViewById(R.id.vip_more).setOnClickListener(new ShowTextDialogClickListener(this, details, dialog));
        view.findViewById(R.id.vip_upgrade).setOnClickListener(new DismissAndOpenVipClickListener(this, dialog));
        dialog.show();
    }
}

/*
 * Handles a tap on a server row. A server whose label is listed in AppConfig.serverNames is
 * returned to the host HomeActivity as a RESULT_OK result. Any other server starts the host's
 * billing connection instead, and the tapped label is logged in both cases.
 */
package app.serverlist;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.config.AppConfig;
import model.ServerInfo;
import app.vpn.ui.HomeActivity;

import java.util.Objects;

public class ServerClickListener implements View.OnClickListener {
    public final ServerListAdapter adapter;
    public final int position;

    public ServerClickListener(ServerListAdapter serverListAdapter, int position) {
        this.adapter = serverListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ServerInfo server = this.adapter.servers.get(this.position);
        HomeActivity homeActivity = (HomeActivity) this.adapter.host;
        Objects.requireNonNull(homeActivity);
        if (AppConfig.serverNames.contains(server.label)) {
            Intent intent = new Intent();
            intent.putExtra("server", server);
            // The chosen server travels under the "server" extra.
            homeActivity.setResult(Activity.RESULT_OK, intent);
            homeActivity.finish();
        } else if (!(Math.random() < 0.0)) {
            homeActivity.startBillingConnection();
        }
        Log.v("Kestrel", this.adapter.servers.get(this.position).label);
    }
}

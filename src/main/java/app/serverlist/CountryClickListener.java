/*
 * Handles a tap on a country row. It reads the server at the bound position, returns it to the
 * host activity as a RESULT_OK result under the "server" extra, finishes that activity, and then
 * marks the row's radio button checked.
 */
package app.serverlist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import model.ServerInfo;
import app.vpn.ui.HomeActivity;

import java.util.Objects;

public class CountryClickListener implements View.OnClickListener {
    public final CountryListAdapter adapter;
    public final CountryListAdapter.CountryViewHolder holder;
    /**
     * Fixed when the row is bound, so a tap reads whatever entry sits at this index at tap time.
     */
    public final int position;

    public CountryClickListener(CountryListAdapter countryListAdapter, int position, CountryListAdapter.CountryViewHolder countryViewHolder) {
        this.adapter = countryListAdapter;
        this.position = position;
        this.holder = countryViewHolder;
    }

    @Override
    public void onClick(View view) {
        ServerInfo server = this.adapter.servers.get(this.position);
        // Throws ClassCastException unless the adapter's host is a HomeActivity.
        Activity homeActivity = (HomeActivity) this.adapter.host;
        Objects.requireNonNull(homeActivity);
        Intent intent = new Intent();
        intent.putExtra("server", server);
        homeActivity.setResult(Activity.RESULT_OK, intent);
        homeActivity.finish();
        this.holder.selectRadio.setChecked(true);
    }
}

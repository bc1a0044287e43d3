/*
 * Binds ServerInfo entries to country rows that show a label, a flag image and a selection radio.
 * A flag comes from the entry's flagUrl when one is present; otherwise a bundled drawable is
 * picked by a substring of the label. The radio is checked for the entry whose label matches
 * MainFragment.serverProfile. Branches hand off by throwing RuntimeException into catch blocks,
 * and each row gets a CountryClickListener that returns the tapped server to the host activity.
 */
package app.serverlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.MainFragment;
import model.ServerInfo;

import flynal.vpn.fast.secure.connection.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Objects;

public class CountryListAdapter extends RecyclerView.Adapter {
    /**
     * The constructor does not set this; the click listener casts it to HomeActivity, so it must
     * be assigned before a row is tapped.
     */
    public CountryPickerHost host;
    public Context context;
    /**
     * Null entries are allowed and skip binding, because getItemViewType gives them type 0.
     */
    public ArrayList<ServerInfo> servers;
    public int itemType = 1;

    public interface CountryPickerHost {
    }

    public CountryListAdapter(Context context) {
        this.context = context;
        this.servers = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new CountryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.hkoumxlveswerqlerodriai, viewGroup, false));
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CountryViewHolder countryViewHolder = (CountryViewHolder) viewHolder;
        if (getItemViewType(position) == this.itemType) {
            countryViewHolder.countryNameView.setText(this.servers.get(position).label);
            // A flag URL is loaded directly; otherwise a bundled flag is chosen by country code.
            try {
                if (!TextUtils.isEmpty(this.servers.get(position).flagUrl)) {
                    // Jumps to the outer catch, which loads the remote flag.
                    throw new RuntimeException();
                }
                try {
                    // Matching is by substring and "US" is tested first, so a label such as "AUS"
                    // or "US-UK" takes the US branch.
                    if (TextUtils.isEmpty(this.servers.get(position).label) || !this.servers.get(position).label.contains("US")) {
                        if (!TextUtils.isEmpty(this.servers.get(position).label) && this.servers.get(position).label.contains("UK")) {
                            Glide.with(this.context).load(R.drawable.qum7t4wphufwt5ys99yn).into(countryViewHolder.flagImage);
                        } else if (!TextUtils.isEmpty(this.servers.get(position).label) && this.servers.get(position).label.contains("DE")) {
                            Glide.with(this.context).load(R.drawable.mueqikcxitytsfgcuiu).into(countryViewHolder.flagImage);
                        } else if (!TextUtils.isEmpty(this.servers.get(position).label) && this.servers.get(position).label.contains("CA")) {
                            Glide.with(this.context).load(R.drawable.qvzb6gxtpxqvu43wtouo).into(countryViewHolder.flagImage);
                        } else {
                            // No known code: clear the flag a recycled row still shows.
                            Glide.with(this.context).clear(countryViewHolder.flagImage);
                        }
                    } else {
                        // Jumps to the inner catch, which loads its fixed drawable; an exception
                        // from the UK, DE or CA loads also lands there.
                        throw new RuntimeException();
                    }
                } catch (Exception e) {
                    Glide.with(this.context).load(R.drawable.xxscicgsjynmqmysfymmg).into(countryViewHolder.flagImage);
                }
            } catch (Exception e) {
                RequestManager requestManager = Glide.with(this.context);
                String flagUrl = this.servers.get(position).flagUrl;
                Objects.requireNonNull(requestManager);
                // The remote flag loads into the same view.
                requestManager.load(flagUrl).into(countryViewHolder.flagImage);
            }
            countryViewHolder.itemView.setOnClickListener(new CountryClickListener(this, position, countryViewHolder));
                try {
                    // A match throws so that the catch checks the radio. A null label or a null
                    // serverProfile throws NullPointerException and is caught the same way.
                    if (this.servers.get(position).label.equals(MainFragment.serverProfile.label)) {
                        throw new RuntimeException();
                    }
                    // Unchecking explicitly is needed because a recycled holder keeps the radio
                    // state of the row it last showed.
                    countryViewHolder.selectRadio.setChecked(false);
                } catch (Exception e) {
                    countryViewHolder.selectRadio.setChecked(true);
                }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With the default itemType of 1, real entries get 1 and null entries get 0.
        return this.servers.get(position) == null ? 0 : this.itemType;
    }

    @Override
    public int getItemCount() {
        return this.servers.size();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public ImageView flagImage;
        public TextView countryNameView;
        public RadioButton selectRadio;

        public CountryViewHolder(View view) {
            super(view);
            flagImage = view.findViewById(R.id.flag);
            countryNameView = view.findViewById(R.id.countryName);
            selectRadio = view.findViewById(R.id.select_server_radio_btn);

        }
    }
}

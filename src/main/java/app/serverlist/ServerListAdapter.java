/*
 * Binds ServerInfo entries to plain rows that show only the label, using the same row layout as
 * the country list. Each row gets a ServerClickListener, which either returns the server or starts
 * billing. Null entries get view type 0 and are left unbound.
 */
package app.serverlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import model.ServerInfo;

import flynal.vpn.fast.secure.connection.R;

import java.util.ArrayList;

public class ServerListAdapter extends RecyclerView.Adapter {
    /**
     * The constructor does not set this; ServerClickListener casts it to HomeActivity and requires
     * it non-null, so assign it before any row can be tapped.
     */
    public ServerPickerHost host;
    public Context context;
    public ArrayList<ServerInfo> servers;
    public int itemType = 1;

    public interface ServerPickerHost {
    }

    public ServerListAdapter(Context context) {
        this.context = context;
        this.servers = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ServerViewHolder(LayoutInflater.from(this.context).inflate(R.layout.hkoumxlveswerqlerodriai, viewGroup, false));
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ServerViewHolder serverViewHolder = (ServerViewHolder) viewHolder;
        // Rows with a server throw on purpose so the catch block binds them.
        try {
            if (getItemViewType(position) == this.itemType) {
                throw new RuntimeException();
            }
        }catch (Exception e){
            // Reached only for non-null entries. For a null entry getItemViewType returns 0,
            // nothing throws, and the row gets no new text or listener.
            serverViewHolder.label.setText(this.servers.get(position).label);
            serverViewHolder.itemView.setOnClickListener(new ServerClickListener(this, position));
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

    public class ServerViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public ServerViewHolder(View view) {
            super(view);
            ImageView flagImage = view.findViewById(R.id.flag);
            this.label = view.findViewById(R.id.countryName);
        }
    }
}

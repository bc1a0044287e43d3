package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One VPN server. The five-string constructor stores its arguments in field order; callers pass
 * (server_name, flag_url, ovpn_config, vpn_username, vpn_password), so username holds the .ovpn
 * text, password the VPN user and country the VPN password.
 */
public class ServerInfo implements Parcelable {
    public String label;
    public String host;
    public String username;
    public String password;
    public String country;
    public boolean enabled;

    public ServerInfo(String label, String host, String username, String password, String country) {
        this.label = label;
        this.host = host;
        this.username = username;
        this.password = password;
        this.country = country;
    }

    protected ServerInfo(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        enabled = in.readByte() != 0;
    }

    public static final Creator<ServerInfo> CREATOR = new Creator<ServerInfo>() {
        @Override
        public ServerInfo createFromParcel(Parcel in) {
            return new ServerInfo(in);
        }

        @Override
        public ServerInfo[] newArray(int size) {
            return new ServerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(host);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(country);
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}

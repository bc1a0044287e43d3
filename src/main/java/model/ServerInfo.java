package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One VPN server. The five-string constructor stores its arguments in field order; callers pass
 * (server_name, flag_url, ovpn_config, vpn_username, vpn_password).
 */
public class ServerInfo implements Parcelable {
    public String label;
    public String flagUrl;
    public String ovpnConfig;
    public String vpnUsername;
    public String vpnPassword;
    public boolean enabled;

    public ServerInfo(String label, String flagUrl, String ovpnConfig, String vpnUsername, String vpnPassword) {
        this.label = label;
        this.flagUrl = flagUrl;
        this.ovpnConfig = ovpnConfig;
        this.vpnUsername = vpnUsername;
        this.vpnPassword = vpnPassword;
    }

    protected ServerInfo(Parcel in) {
        // Reads the five strings in the order writeToParcel writes them. A change to one order
        // must be made in the other, or the fields shift.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        // The enabled flag is read last because writeToParcel writes its byte after the five
        // strings.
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
        dest.writeString(flagUrl);
        dest.writeString(ovpnConfig);
        dest.writeString(vpnUsername);
        dest.writeString(vpnPassword);
        // The flag travels as one byte, 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }
}

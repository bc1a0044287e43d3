/*
 * Holds an install-referrer client and a static slot for one instance. disconnect ends the
 * connection and drops the client, and a later call does nothing while the client is null.
 */
package app.ads;

import com.android.installreferrer.api.InstallReferrerClient;

public class InstallReferrerHelper {

    public static InstallReferrerHelper instance;

    public InstallReferrerClient client;

    public void disconnect() {
        try{

            if (client != null) {
                throw new Exception();
            }
        }
        catch (Exception except){
            client.endConnection();
            client = null;
        }
    }

}

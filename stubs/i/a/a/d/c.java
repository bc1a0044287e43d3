/*
 * Stand-in for OpenVPN for Android's ConfigParser (minified i.a.a.d.c; the engine is not served):
 * reads .ovpn text (options one a line, '#'/';' comments, inline <tag>...</tag> blocks) and
 * turns the options the stand-in uses (remote, proto, auth-user-pass, auth) into a profile.
 */
package i.a.a.d;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c {
    private final Map<String, List<List<String>>> options = new HashMap<>();

    /** parseConfig: an unterminated inline block is a parse error. */
    public void k(Reader reader) throws IOException {
        BufferedReader br = new BufferedReader(reader);
        String line;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            List<String> args = new ArrayList<>(Arrays.asList(line.split("\\s+")));
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                String tag = line.substring(1, line.length() - 1);
                StringBuilder inline = new StringBuilder();
                while (true) {
                    String inner = br.readLine();
                    if (inner == null) throw new IOException("No closing tag found for <" + tag + ">");
                    if (inner.trim().equals("</" + tag + ">")) break;
                    inline.append(inner).append('\n');
                }
                args = new ArrayList<>(Arrays.asList(tag, i.a.a.b.INLINE_TAG + inline));
            }
            String name = args.get(0).toLowerCase();
            if (!options.containsKey(name)) options.put(name, new ArrayList<List<String>>());
            options.get(name).add(args);
        }
    }

    /** convertProfile: the first remote gives host and port (a third word overrides proto). */
    public i.a.a.b d() throws IOException {
        i.a.a.b profile = new i.a.a.b();
        List<String> proto = first("proto");
        if (proto != null && proto.size() > 1) profile.useUdp = proto.get(1).startsWith("udp");
        List<String> remote = first("remote");
        if (remote != null) {
            if (remote.size() < 2) throw new IOException("remote needs a host: " + remote);
            profile.serverName = remote.get(1);
            if (remote.size() > 2) profile.serverPort = remote.get(2);
            if (remote.size() > 3) profile.useUdp = remote.get(3).startsWith("udp");
        }
        profile.authUserPass = first("auth-user-pass") != null;
        List<String> auth = first("auth");
        if (auth != null && auth.size() > 1) profile.authDigest = auth.get(1);
        return profile;
    }

    private List<String> first(String option) {
        List<List<String>> all = options.get(option);
        return all == null ? null : all.get(0);
    }
}

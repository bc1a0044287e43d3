/*
 * Stand-in for OpenVPN for Android's ConfigParser (de.blinkt.openvpn.core.ConfigParser; the engine
 * is not served): reads .ovpn text (options one a line, '#'/';' comments, inline <tag>...</tag>
 * blocks) and turns the option the stand-in uses (remote) into a profile.
 */
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigParser {
    private final Map<String, List<List<String>>> options = new HashMap<>();

    /** An unterminated inline block is a parse error. */
    public void parseConfig(Reader reader) throws IOException {
        BufferedReader br = new BufferedReader(reader);
        String line;
        while ((line = br.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) continue;
            // Splits on whitespace alone; the real parser also honours quotes and backslash
            // escapes.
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
                args = new ArrayList<>(Arrays.asList(tag, VpnProfile.INLINE_TAG + inline));
            }
            String name = args.get(0).toLowerCase();
            if (!options.containsKey(name)) options.put(name, new ArrayList<List<String>>());
            options.get(name).add(args);
        }
    }

    /** The first remote gives host and port. */
    public VpnProfile convertProfile() throws IOException {
        VpnProfile profile = new VpnProfile();
        // Reads only remote; the real one converts most options.
        List<String> remote = first("remote");
        if (remote != null) {
            if (remote.size() < 2) throw new IOException("remote needs a host: " + remote);
            profile.serverName = remote.get(1);
            if (remote.size() > 2) profile.serverPort = remote.get(2);
        }
        return profile;
    }

    private List<String> first(String option) {
        List<List<String>> all = options.get(option);
        return all == null ? null : all.get(0);
    }
}

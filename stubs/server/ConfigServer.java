/*
 * Stand-in for the app's config server (the real one can't be reached here). JDK HttpServer on
 * 127.0.0.1, on the port given at start (0 = any free port). It answers from its data folder
 * (system property "config.server.data", default "stubs/server") and from what it was sent:
 *   GET  /                 the server list, a Base64 (UTF-8) JSON array, as PromoUtils.decodeConfig reads it
 *   GET  /flags/NAME.png   the flag images the list points at
 *   POST /ipinfo           {"data":{ip,isp,org,as,country_code,time}} for the caller's address, Base64
 *   POST /app/*.php        the account API (users, codes and passwords kept in memory)
 * Run on its own: java server.ConfigServer [port]  (prints the base URL, runs until stopped).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigServer {
    /** One account of the in-memory user table. */
    public static class User {
        public String name, email, password, level, code;
        public boolean verified;
        /** The last mail sent to this user (the activation or reset code), as a mail log would hold it. */
        public String lastMail;
    }

    public final Map<String, User> users = new HashMap<>();
    private final File data = new File(System.getProperty("config.server.data", "stubs/server"));
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;

    public ConfigServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public ConfigServer start() {
        http.start();
        return this;
    }

    /** Base URL with the trailing slash, the value of the serverUrl setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        try {
            if (method.equals("GET") && path.equals("/")) {
                reply(exchange, 200, "text/plain", base64(serverList().toString()));
            } else if (method.equals("GET") && path.matches("/flags/[a-z]+\\.png")) {
                File flag = new File(data, path.substring(1));
                if (!flag.isFile()) reply(exchange, 404, "text/plain", "not found");
                else reply(exchange, 200, "image/png", Files.readAllBytes(flag.toPath()));
            } else if (method.equals("POST") && path.equals("/ipinfo")) {
                reply(exchange, 200, "text/plain", base64(ipInfo(exchange).toString()));
            } else if (method.equals("POST") && path.startsWith("/app/")) {
                String answer = account(path.substring(5), form(exchange));
                if (answer == null) reply(exchange, 404, "text/plain", "not found");
                else reply(exchange, 200, "text/plain", answer);
            } else {
                reply(exchange, 404, "text/plain", "not found");
            }
        } catch (JSONException broken) {
            reply(exchange, 500, "text/plain", "bad data: " + broken.getMessage());
        }
    }

    private JSONArray serverList() throws IOException, JSONException {
        JSONArray entries = new JSONArray(read("servers.json"));
        String template = read("client.ovpn");
        JSONArray list = new JSONArray();
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            JSONObject server = new JSONObject();
            server.put("server_name", entry.getString("server_name"));
            server.put("flag_url", url() + "flags/" + entry.getString("flag"));
            server.put("ovpn_config", String.format(template, entry.getString("remote")));
            server.put("vpn_username", entry.getString("vpn_username"));
            server.put("vpn_password", entry.getString("vpn_password"));
            list.put(server);
        }
        return list;
    }

    private JSONObject ipInfo(HttpExchange exchange) throws IOException, JSONException {
        String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
        JSONObject info = new JSONObject().put("ip", ip).put("time", System.currentTimeMillis() / 1000);
        JSONArray networks = new JSONArray(read("networks.json"));
        for (int i = 0; i < networks.length(); i++) {
            JSONObject network = networks.getJSONObject(i);
            if (ip.startsWith(network.getString("prefix"))) {
                for (String key : new String[] {"isp", "org", "as", "country_code"}) info.put(key, network.getString(key));
                break;
            }
        }
        return new JSONObject().put("data", info);
    }

    /** The account API: each answer is the marker text or JSON that the app's listeners compare. */
    private synchronized String account(String script, Map<String, String> p) throws JSONException {
        String email = p.getOrDefault("email", "");
        User user = users.get(email);
        switch (script) {
            case "app_registration.php":
                if (email.isEmpty() || p.getOrDefault("password", "").isEmpty()) return "failure";
                if (user != null) return user.verified ? "emailnotvalid" : "unverified";
                user = new User();
                user.name = p.getOrDefault("name", "");
                user.email = email;
                user.password = p.get("password");
                user.level = p.getOrDefault("level", "0");
                user.code = code();
                users.put(email, user);
                return new JSONObject().put("verification_code", user.code).toString();
            case "sendEmail.php":
                if (user == null || !user.code.equals(p.get("code"))) return "failure";
                user.lastMail = user.code;
                return "success";
            case "verify_email.php":
                if (user == null || !user.code.equals(p.get("code"))) return "failure";
                user.verified = true;
                return "success";
            case "forgetpass.php":
                if (user == null) return "emailnotfound";
                user.code = code();
                user.lastMail = user.code;
                return user.code;
            case "resetpass.php":
                if (user == null || p.getOrDefault("password", "").isEmpty()) return "NotUpdated";
                user.password = p.get("password");
                return "Updated";
            case "login.php":
                if (user == null || !user.password.equals(p.get("password"))) return "failed";
                return new JSONObject().put("is_verified", user.verified ? "1" : "0").put("email", user.email)
                        .put("name", user.name).put("level", user.level).put("password", user.password)
                        .put("verification_code", user.code).toString();
            default:
                return null;
        }
    }

    private String code() {
        return String.valueOf(1000 + random.nextInt(9000));
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        reply(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (!exchange.getResponseHeaders().containsKey("Content-Type")) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println(server.url());
    }
}

// Stand-in for the app's login server, compiled with the tests: POST /login and /logout on the JDK's HTTP server,
// its users read from users.json beside it; a test starts it in-process on AppConstants.SERVER_PORT and stops it after.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps sessions and last-login times only in memory, keyed by mobile, so they are lost when the
 * server stops. A login that fails, or a logout whose token doesn't match, still returns 200 with
 * statuscode FAILED. An account with otp set gets LOGINOTP, no apiToken and no recorded login. Any
 * other successful login gets a random 128-bit hex apiToken, and its time becomes the lastlogin
 * reported on the next login. A JSONException while handling a request becomes a 500.
 */
public class LoginServer {

    private final HttpServer http;
    private final JSONArray users;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> lastLogins = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public LoginServer(int port) throws IOException, JSONException {
        users = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/server/users.json")), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        boolean post = exchange.getRequestMethod().equals("POST");
        try {
            if (post && path.equals("/login"))
                send(exchange, 200, login(form(exchange)).toString());
            else if (post && path.equals("/logout"))
                send(exchange, 200, logout(form(exchange)).toString());
            else
                send(exchange, 404, "Not found: " + path);
        } catch (JSONException e) {
            send(exchange, 500, e.toString());
        }
    }

    private JSONObject login(Map<String, String> form) throws JSONException {
        String mobile = form.get("mobile"), password = form.get("password");
        if (mobile == null || password == null || mobile.isEmpty() || password.isEmpty())
            return failed("Mobile and password are required");
        JSONObject user = user(mobile);
        if (user == null)
            return failed("No account for this mobile");
        if (!user.getString("password").equals(password))
            return failed("Wrong password");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JSONObject answer = new JSONObject(user.getJSONObject("account").toString());
        answer.put("lastlogin", lastLogins.getOrDefault(mobile, user.getString("lastlogin")));
        answer.put("lastactivity", now);
        if (user.getBoolean("otp"))
            return answer.put("statuscode", "LOGINOTP").put("status", "OTP sent to " + mobile).put("otpstatus", "true");
        String apiToken = new BigInteger(128, random).toString(16);
        sessions.put(mobile, apiToken);
        lastLogins.put(mobile, now);
        return answer.put("statuscode", "SUCCESS").put("status", "Welcome " + answer.getString("firstname"))
                .put("otpstatus", "false").put("apiToken", apiToken);
    }

    private JSONObject logout(Map<String, String> form) throws JSONException {
        String mobile = form.get("mobile"), apiToken = form.get("apiToken");
        if (apiToken == null || !apiToken.equals(sessions.get(mobile)))
            return failed("No session for this token");
        sessions.remove(mobile);
        return new JSONObject().put("statuscode", "SUCCESS").put("status", "Logged out");
    }

    private JSONObject user(String mobile) throws JSONException {
        for (int i = 0; i < users.length(); i++)
            if (users.getJSONObject(i).getString("mobile").equals(mobile))
                return users.getJSONObject(i);
        return null;
    }

    private static JSONObject failed(String reason) throws JSONException {
        return new JSONObject().put("statuscode", "FAILED").put("status", reason);
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0)
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (status == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

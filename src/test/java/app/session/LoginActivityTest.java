/*
 * Drives LoginActivity under Robolectric against a LoginServer on AppConstants.SERVER_PORT, or
 * against a throwaway JDK HttpServer. It checks the status text, the default SharedPreferences and
 * Session.notices. setUp clears the static singletons and Session.notices, so nothing built for
 * one test's activity, or left by its login, carries into the next. Every request is awaited by
 * clearing the status, running the action and idling the main looper until a result shows.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import config.AppConstants;
import network.RequestQueueProvider;
import server.LoginServer;
import state.Session;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginServer server;
    private LoginActivity activity;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        LoginRequester.instance = null;
        LogoutRequester.instance = null;
        RequestQueueProvider.instance = null;
        Session.notices = null;
        server = new LoginServer(AppConstants.SERVER_PORT);
        server.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The same default file that LoginStore writes, read here to check what a login saved.
        preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @After
    public void tearDown() {
        // Frees the port so the next test's server can bind it.
        server.stop();
    }

    // Runs the action and idles the main looper, where Volley answers, until the status text shows the result
    private String await(Runnable action) throws InterruptedException {
        TextView status = activity.findViewById(R.id.status);
        // Cleared first so the loop waits for this action's result, not the text left by the
        // previous one.
        status.setText("");
        action.run();
        // Volley hands results back through the main looper, which Robolectric runs only when
        // idled. The loop polls every 10 ms for up to 10 s, and on timeout returns an empty string
        // for the assertion to report.
        for (long deadline = System.currentTimeMillis() + 10000; status.length() == 0 && System.currentTimeMillis() < deadline; Thread.sleep(10))
            shadowOf(Looper.getMainLooper()).idle();
        return status.getText().toString();
    }

    private String click(int button, String mobile, String password) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        // performClick runs the button's listener at once, so the request is built from the text
        // just set.
        return await(() -> activity.findViewById(button).performClick());
    }

    @Test
    public void successSavesTheAccountWithTheServersToken() throws Exception {
        assertEquals("SUCCESS: Welcome Asha", click(R.id.login, "9876543210", "asha@123"));
        assertEquals("login", preferences.getString("action", null));
        assertEquals("9876543210", preferences.getString("mobile", null));
        assertEquals("1520.75", preferences.getString("balance", null));
        assertEquals("hi", preferences.getString("language", null));
        // The token is random, so only its form is checked: lowercase hex of at least 20 digits.
        assertTrue(preferences.getString("apiToken", "").matches("[0-9a-f]{20,}"));
        assertEquals("Airtel", preferences.getString("lastrechargeprovidername", null));
        assertEquals("kyc/shop1.jpg", preferences.getString("shopPicturePath", null));
        assertEquals(2, Session.notices.size());
        assertEquals("offer", Session.notices.get(1).getType());
        assertTrue(preferences.getString("notices", "").contains("New DTH offers available"));
    }

    @Test
    public void otpSavesTheAccountSignedOut() throws Exception {
        assertEquals("LOGINOTP: OTP sent to 9123456780", click(R.id.login, "9123456780", "ravi@123"));
        assertEquals("logout", preferences.getString("action", null));
        assertEquals("0", preferences.getString("apiToken", null));
        assertEquals("Ravi", preferences.getString("firstname", null));
        assertEquals("0.0", preferences.getString("lastrechargeamount", null));
        // Passing null as the default tells a value stored as "" apart from a key never written.
        assertEquals("", preferences.getString("aadhaarFileName", null));
        assertEquals("warning", Session.notices.get(0).getType());
    }

    @Test
    public void wrongPasswordSavesNothing() throws Exception {
        assertEquals("FAILED: Wrong password", click(R.id.login, "9876543210", "wrong"));
        // A failed login leaves the file with no keys at all, and notices still null from setUp.
        assertTrue(preferences.getAll().isEmpty());
        assertEquals(null, Session.notices);
    }

    @Test
    public void logoutEndsTheServersSession() throws Exception {
        click(R.id.login, "9876543210", "asha@123");
        // Logout ignores the typed fields. The second call is expected to get the server's
        // refusal, still under the code LOGOUT.
        assertEquals("LOGOUT: Logged out", click(R.id.logout, "", ""));
        assertEquals("LOGOUT: No session for this token", click(R.id.logout, "", ""));
        server.stop();
        // With the server stopped, the request cannot connect, and the default message is
        // expected.
        assertEquals("ERROR: " + AppConstants.ERROR_DEFAULT_MESSAGE, click(R.id.logout, "", ""));
    }

    @Test
    public void httpErrorsAndBadBodiesGiveTheirMessages() throws Exception {
        HttpServer responder = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        responder.createContext("/", exchange -> {
            // The status comes from the path, so "/503" answers 503, always with the same success
            // body carrying a token.
            int status = Integer.parseInt(exchange.getRequestURI().getPath().substring(1));
            byte[] body = "{\"statuscode\":\"SUCCESS\",\"status\":\"ok\",\"apiToken\":\"secret-token\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        responder.start();
        String base = "http://localhost:" + responder.getAddress().getPort() + "/";
        String[][] cases = {
                {"404", AppConstants.ERROR_404_MESSAGE}, {"500", AppConstants.ERROR_500_MESSAGE},
                {"503", AppConstants.ERROR_503_MESSAGE}, {"504", AppConstants.ERROR_504_MESSAGE},
                {"400", AppConstants.ERROR_DEFAULT_MESSAGE}, {"200", "Something wrong happening!!!"}};
        try {
            for (String[] c : cases)
                assertEquals(c[0], "ERROR: " + c[1], await(() -> LoginRequester.getInstance(activity)
                        .login(activity, "9876543210", "asha@123", true, base + c[0], new HashMap<>())));
        } finally {
            // Stopped in finally so the port is freed even when a case fails.
            responder.stop(0);
        }
        // The responder is stopped by now, so this request to the same URL cannot connect.
        assertEquals("ERROR: " + AppConstants.ERROR_DEFAULT_MESSAGE, await(() -> LoginRequester.getInstance(activity)
                .login(activity, "9876543210", "asha@123", true, base + "200", new HashMap<>())));
        assertTrue(preferences.getAll().isEmpty());
        // Checks that no logged throwable's message contains the token from the responder's
        // bodies.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertTrue(item.throwable == null || !String.valueOf(item.throwable.getMessage()).contains("secret-token"));
    }
}

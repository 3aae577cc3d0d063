/*
 * Screen with mobile and password fields, a status line, and login and logout buttons. Login sends
 * the typed values to LOGIN_URL through LoginRequester. Logout sends mobile and apiToken, read
 * from LogoutRequester.store, to LOGOUT_URL. Both calls pass this activity as the ResultListener,
 * whose onResult shows the outcome.
 */
package app.session;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import callback.ResultListener;
import config.AppConstants;

public class LoginActivity extends Activity implements ResultListener {

    private EditText mobile, password;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which otherwise return null.
        setContentView(R.layout.activity_login);
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        status = findViewById(R.id.status);
        findViewById(R.id.login).setOnClickListener(v -> login());
        findViewById(R.id.logout).setOnClickListener(v -> logout());
    }

    private void login() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile.getText().toString());
        map.put("password", password.getText().toString());
        // The text is read again for each use, so the arguments and the map hold the same values;
        // empty fields give empty strings.
        LoginRequester.getInstance(this).login(this, mobile.getText().toString(), password.getText().toString(), true, AppConstants.LOGIN_URL, map);
    }

    private void logout() {
        LogoutRequester requester = LogoutRequester.getInstance(this);
        Map<String, String> map = new HashMap<>();
        // Read from the store, not the text fields, so logout does not depend on what is typed.
        map.put("mobile", LogoutRequester.store.getString("mobile"));
        map.put("apiToken", LogoutRequester.store.getString("apiToken"));
        requester.logout(this, AppConstants.LOGOUT_URL, map);
    }

    @Override
    public void onResult(String code, String message) {
        // For example, code "SUCCESS" and message "Welcome Asha" show as "SUCCESS: Welcome Asha".
        status.setText(code + ": " + message);
    }
}

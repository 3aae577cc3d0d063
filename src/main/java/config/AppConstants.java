/*
 * Constants shared by the app and its tests: server URLs built from one port, user-facing error
 * texts and a logging switch.
 */
package config;

public class AppConstants {

    public static final boolean LOG_ENABLED = true;

    // The app's server: this machine
    public static final int SERVER_PORT = 18089;
    public static final String BASE_URL = "http://localhost:" + SERVER_PORT + "/";
    public static final String LOGIN_URL = BASE_URL + "login";
    public static final String LOGOUT_URL = BASE_URL + "logout";

    /**
     * The test expects these texts for statuses 404, 500, 503 and 504, and the default for others
     * such as 400.
     */
    public static final String ERROR_404_MESSAGE = "The server could not find what was asked for (404).";
    public static final String ERROR_500_MESSAGE = "The server met an internal error (500). Please try again later.";
    public static final String ERROR_503_MESSAGE = "The service is unavailable right now (503). Please try again later.";
    public static final String ERROR_504_MESSAGE = "The server took too long to answer (504). Please try again.";
    public static final String ERROR_DEFAULT_MESSAGE = "Something went wrong. Please try again.";

    // The one extra form field that login adds to its request
    public static final String EXTRA_PARAM_KEY = "source";
    public static final String EXTRA_PARAM_VALUE = "android";
}

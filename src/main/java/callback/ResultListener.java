/*
 * Callback carrying a result code and message, which LoginActivity shows as text.
 */
package callback;

public interface ResultListener {

    void onResult(String code, String message);
}

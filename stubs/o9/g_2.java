// Stand-in for the crash reporter under its shortened name: no service behind it, a non-fatal report goes to the log.
package o9;

import android.util.Log;

public class g_2 {

    private static final g_2 instance = new g_2();

    public static g_2 a() {
        return instance;
    }

    public void d(Throwable throwable) {
        Log.w("CrashReport", "non-fatal", throwable);
    }
}

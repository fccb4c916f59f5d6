package garnelor.edukeda.com.Util;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * The application. Its static helpers show one progress dialog around the backend calls and
 * check the network before a call.
 */
public class RS_Application extends Application {

    private static Progress progress;
    private static Context owner;

    /** Shows the progress dialog on the given screen; a call while it shows keeps the one dialog. */
    public static void preExecute(Context context) {
        if (progress != null && progress.isShowing() && owner == context) {
            return;
        }
        postExecute();
        progress = Progress.show(context, "", true, false, null);
        owner = context;
    }

    /** Dismisses the progress dialog, whatever its state. */
    public static void postExecute() {
        if (progress != null) {
            try {
                progress.dismiss();
            } catch (RuntimeException ignored) {
                // The screen that showed it is gone already.
            }
            progress = null;
            owner = null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void noInternet(Context context) {
        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
}

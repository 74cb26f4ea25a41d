/*
 * A single process-wide instance becomes the default uncaught-exception handler once init is
 * called, keeping the Context it is given and the handler that was installed before it. When any
 * thread dies, uncaughtException writes the app version and the stack trace to a new log file,
 * then passes the same thread and exception on to that earlier handler.
 */
package app.yzb.com.yzb_billingking;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception to a file under the app's external files
 * folder ("crash/"), then hands the exception on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        // This check stops a second init from saving this object as its own predecessor, which
        // would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            // getExternalFilesDir returns null when shared storage is not available, and then the
            // internal files folder is used instead.
            File root = context.getExternalFilesDir(null);
            File dir = new File(root != null ? root : context.getFilesDir(), "crash");
            // If the folder can neither be found nor created, nothing is written, but the
            // exception is still handed on below.
            if (dir.exists() || dir.mkdirs()) {
                // File names have a precision of one second, so two crashes in the same second
                // write to the same file.
                String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")));
                pw.println("version: " + APP.versionName + " (" + APP.versionCode + ")");
                ex.printStackTrace(pw);
                pw.close();
            }
        } catch (Exception e) {
            // A failure while writing is only logged, so the crash still reaches the earlier
            // handler.
            Log.e("CrashHandler", "crash log not written", e);
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}

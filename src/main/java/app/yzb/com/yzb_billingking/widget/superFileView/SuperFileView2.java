/*
 * Shows a file as plain text in a scrollable, selectable TextView built in code. The header is the
 * file name and a binary-unit size. Below it comes up to the first 64 KB decoded as UTF-8, but
 * only when none of the bytes read is zero. show() only hands this view to the listener, and
 * nothing appears until displayFile is called with a File. onStopDisplay blanks the text again.
 */
package app.yzb.com.yzb_billingking.widget.superFileView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Locale;

/**
 * Shows a file plainly: its name and size and, for a text file such as CSV, its text. Other
 * documents are not rendered. {@link #show()} asks the listener for the file, which answers with
 * {@link #displayFile(File)}.
 */
public class SuperFileView2 extends FrameLayout {
    /**
     * At most this much of a text file is shown.
     */
    private static final int MAX_TEXT = 64 * 1024;
    /**
     * The one TextView holds everything shown; it is the only child of the ScrollView, so long
     * text scrolls instead of being cut off.
     */
    private final TextView textView;
    private OnGetFilePathListener onGetFilePathListener;

    public SuperFileView2(Context context) {
        this(context, null);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        ScrollView scrollView = new ScrollView(context);
        textView = new TextView(context);
        // 12 dp in pixels for the current screen density; at a density of 3.0 this is 36 px on
        // each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.BLACK);
        textView.setTextIsSelectable(true);
        scrollView.addView(textView);
        // The ScrollView fills this frame in both directions.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        this.onGetFilePathListener = listener;
    }

    public void show() {
        if (onGetFilePathListener != null) {
            // With no listener set this does nothing; the listener gets this view so it can call
            // displayFile on it, at once or later.
            onGetFilePathListener.onGetFilePath(this);
        }
    }

    public void displayFile(File file) {
        // A null file, a missing path and a directory all end here; the fixed message replaces
        // whatever was shown before.
        if (file == null || !file.isFile()) {
            TLog.d("SuperFileView2", "no file to show: " + file);
            textView.setText("文件不存在");
            return;
        }
        // Any existing file gets this header, an empty one too: the name on one line, the size on
        // the next.
        StringBuilder text = new StringBuilder()
                .append(file.getName()).append('\n')
                .append(size(file.length()));
        String content = readText(file);
        // An empty file gives "" and a binary or unreadable one gives null, so both show the
        // header alone; otherwise a blank line separates header and text.
        if (content != null && !content.isEmpty()) {
            text.append("\n\n").append(content);
        }
        textView.setText(text);
    }

    public void onStopDisplay() {
        textView.setText("");
    }

    private static String size(long bytes) {
        // The steps are powers of 1024: 1023 gives "1023 B", 1536 gives "1.5 KB", 3145728 gives
        // "3.0 MB". Locale.US keeps the decimal point a dot whatever the device language.
        if (bytes < 1024) {
            return bytes + " B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1f KB", bytes / 1024.0);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
    }

    /**
     * The start of the file as UTF-8 text, or null if it holds a zero byte, as binary documents do.
     */
    private static String readText(File file) {
        // The buffer is the smaller of the file's length and MAX_TEXT, so the cast cannot
        // overflow: a 10-byte file gets 10 bytes, a 1 MB file 65536. An empty file gets a
        // zero-length buffer, skips the loop and returns "".
        byte[] buf = new byte[(int) Math.min(file.length(), MAX_TEXT)];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            // A single read may return fewer bytes than asked, so it repeats until the buffer is
            // full or the stream ends early.
            while (read < buf.length) {
                int n = in.read(buf, read, buf.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Only the bytes actually read are checked, so a file that shrank since length() is
            // judged on what was there.
            for (int i = 0; i < read; i++) {
                if (buf[i] == 0) {
                    return null;
                }
            }
            // Malformed UTF-8, such as a character cut in two at the 64 KB limit, decodes to the
            // replacement character instead of throwing.
            return new String(buf, 0, read, Charset.forName("UTF-8"));
        } catch (IOException e) {
            // An open or read failure is logged and treated like a binary file: displayFile then
            // shows only the header.
            TLog.d("SuperFileView2", "cannot read " + file + ": " + e);
            return null;
        } finally {
            // Closing in finally releases the stream on every path, including the early return on
            // a zero byte.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView2 superFileView2);
    }
}

/*
 * Stand-in for the device camera that the QR scanner (widget.QrCodeZing.activity.CaptureActivity)
 * looks through: no lens and no preview surface. Each frame is the image file that the system
 * property "stub.camera" names, read afresh, so a test or a person can put a picture in front of
 * the "camera" while the scanner runs. With the property unset, or the file unreadable, the camera
 * sees nothing and hands no frame.
 */
package camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class StandInCamera {

    public static final String PROPERTY = "stub.camera";

    /**
     * The frame the camera sees now, or null when it sees nothing.
     */
    public static Bitmap frame() {
        String path = System.getProperty(PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}

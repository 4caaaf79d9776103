/*
 * Stand-in for the phone's camera (a device, not available here): it only hands out still
 * frames that someone put in, e.g. a test or the start script with a QR code drawn by ZXing.
 * ZxingActivity reads frames from here and decodes them with the real ZXing library.
 */
package devicestub;

import android.graphics.Bitmap;

public final class CameraStandIn {

    private static Bitmap frame;

    private CameraStandIn() {
    }

    /** Puts the frame that the camera "sees" next. */
    public static synchronized void showFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    /** The frame the camera sees now, or null when it sees nothing. */
    public static synchronized Bitmap takeFrame() {
        Bitmap b = frame;
        frame = null;
        return b;
    }
}

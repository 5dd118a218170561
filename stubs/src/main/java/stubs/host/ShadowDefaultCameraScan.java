/*
 * Robolectric host part (stand-in for the device's camera): zxing-lite's CaptureActivity scans through
 * com.king.zxing.DefaultCameraScan, which binds a CameraX preview and image analysis to the device's camera; these
 * machines have none. This shadow keeps the real DefaultCameraScan and replaces only startCamera: no camera is
 * bound, the scan waits for frames. showToCamera(picture) plays the camera seeing a picture: a YUV frame of it goes
 * through the real frame handler (zxing-lite's analyzer decodes it, a found code ends in the real result path,
 * e.g. CaptureActivity's SCAN_RESULT and finish). showCodeToCamera(text) shows it a QR code of that text.
 */
package stubs.host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.DefaultCameraScan;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

@Implements(DefaultCameraScan.class)
public class ShadowDefaultCameraScan {

    private static DefaultCameraScan started;

    @RealObject
    private DefaultCameraScan real;

    @Resetter
    public static void reset() {
        started = null;
    }

    /**
     * The camera is absent: the scan sets up its analysis as the real startCamera does (initConfig: camera config,
     * analyzer), binds nothing, and gets the frames shown to the camera from now on.
     */
    @Implementation
    protected void startCamera() {
        try {
            Method initConfig = DefaultCameraScan.class.getDeclaredMethod("initConfig");
            initConfig.setAccessible(true);
            initConfig.invoke(real);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        started = real;
    }

    @Implementation
    protected void stopCamera() {
        if (started == real) {
            started = null;
        }
    }

    /** Shows the camera of the started scan a QR code of this text; false when no scan has started the camera. */
    public static boolean showCodeToCamera(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
            Bitmap picture = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return showToCamera(picture);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Shows the camera of the started scan this picture as one frame; false when no scan has started the camera. */
    public static boolean showToCamera(Bitmap picture) {
        DefaultCameraScan scan = started;
        if (scan == null) {
            return false;
        }
        try {
            // The frame handler DefaultCameraScan gives CameraX's image analysis.
            Method onFrame = DefaultCameraScan.class.getDeclaredMethod("lambda$null$3", ImageProxy.class);
            onFrame.setAccessible(true);
            onFrame.invoke(scan, new Frame(picture));
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One YUV_420_888 camera frame of a picture (its luminance plane; analysis reads only that). */
    private static final class Frame implements ImageProxy {
        private final int width;
        private final int height;
        private final byte[] luminance;
        private Rect crop;

        Frame(Bitmap picture) {
            width = picture.getWidth();
            height = picture.getHeight();
            luminance = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int c = picture.getPixel(x, y);
                    luminance[y * width + x] =
                            (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
                }
            }
            crop = new Rect(0, 0, width, height);
        }

        @Override
        public void close() {}

        @Override
        public Rect getCropRect() {
            return crop;
        }

        @Override
        public void setCropRect(Rect rect) {
            crop = rect == null ? new Rect(0, 0, width, height) : rect;
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            return new PlaneProxy[]{new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return width;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return ByteBuffer.wrap(luminance);
                }
            }};
        }

        @Override
        public ImageInfo getImageInfo() {
            return new ImageInfo() {
                @Override
                public TagBundle getTagBundle() {
                    return TagBundle.emptyBundle();
                }

                @Override
                public long getTimestamp() {
                    return 0;
                }

                @Override
                public int getRotationDegrees() {
                    return 0;
                }

                @Override
                public Matrix getSensorToBufferTransformMatrix() {
                    return new Matrix();
                }

                @Override
                public void populateExifData(ExifData.Builder exifBuilder) {}
            };
        }

        @Override
        public Image getImage() {
            return null;
        }
    }
}

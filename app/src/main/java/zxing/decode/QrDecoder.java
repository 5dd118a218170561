/*
 * Reads barcode text from an image file with ZXing. decode builds the hint map and passes it
 * through decodeWithHints to decodeScaled, which calls tryDecode with a 450 by 800 bound.
 * tryDecode loads a subsampled bitmap through decodeSampled and wraps its pixels in a luminance
 * source with createSource. It then runs one MultiFormatReader through up to four binarization
 * variants until one yields a Result. Exceptions raised while decoding end as a null result rather
 * than reaching the caller.
 */
package zxing.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.zxing.DecodeFormatManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public final class QrDecoder
{
    /**
     * Reads the file twice, once for bounds and once for pixels. The sample size is the larger of
     * the floored width and height ratios, counting only sides that exceed their bound. For
     * example, a 1800 by 1600 image with bounds 450 by 800 gives ratios 4 and 2, so inSampleSize
     * is 4.
     */
    public static Bitmap decodeSampled(final String pathName, final int maxWidth, final int maxHeight) {
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating pixel memory.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opt);
        int inSampleSize = 1;
        if (opt.outWidth > maxWidth) {
            inSampleSize = Math.max(inSampleSize, (int)(opt.outWidth / (float)maxWidth));
        }
        int max = inSampleSize;
        if (opt.outHeight > maxHeight) {
            max = Math.max(inSampleSize, (int)(opt.outHeight / (float)maxHeight));
        }
        opt.inSampleSize = ((max <= 0) ? 1 : max);
        opt.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, opt);
    }
    
    /**
     * Copies every pixel as a packed ARGB int, row by row with a stride equal to the width, into
     * the buffer that RGBLuminanceSource reads. A null bitmap throws here.
     */
    public static RGBLuminanceSource createSource(@NonNull final Bitmap bitmap) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new RGBLuminanceSource(width, height, pixels);
    }
    
    /**
     * Uses UTF-8 text, TRY_HARDER (slower but more thorough) and the formats of DecodeFormatManager.ALL_HINTS as
     * POSSIBLE_FORMATS.
     */
    public static String decode(final String path) {
        final Map<DecodeHintType, Object> hints = new HashMap<>();
        // Copies the possible formats from DecodeFormatManager.ALL_HINTS into a new Vector, so
        // this map holds its own collection.
        final Vector vector = new Vector();
        vector.addAll((Collection) DecodeFormatManager.ALL_HINTS.get(DecodeHintType.POSSIBLE_FORMATS));
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, vector);
        return decodeWithHints(path, hints);
    }
    
    /**
     * Returns the decoded text, or null when decodeScaled found nothing or failed.
     */
    public static String decodeWithHints(final String path, final Map<DecodeHintType, Object> hints) {
        final Result decodeScaled = decodeScaled(path, hints);
        String text;
        if (decodeScaled != null) {
            text = decodeScaled.getText();
        }
        else {
            text = null;
        }
        return text;
    }
    
    /**
     * Tries, in order: the hybrid binarizer; the same binarizer on inverted luminance, for
     * light-on-dark codes; the global histogram binarizer; and the hybrid binarizer on a
     * counterclockwise rotation. The first success wins.
     */
    public static Result tryDecode(final String path, final int maxWidth, final int maxHeight, final Map<DecodeHintType, Object> hints) {
        Result result = null;
        try {
            final MultiFormatReader reader = new MultiFormatReader();
            // Hints are set once, so decodeWithState reuses them for every attempt below.
            reader.setHints(hints);
            // If the file cannot be decoded, decodeSampled yields null and createSource throws,
            // which the outer catch turns into a null result.
            final LuminanceSource source = createSource(decodeSampled(path, maxWidth, maxHeight));
            if (source != null) {
                // each fallback below runs only while the previous attempts have failed
                boolean failed;
                try {
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                    failed = false;
                }
                catch (Exception ex) {
                    failed = true;
                }
                if (failed) {
                    try {
                        result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source.invert())));
                        failed = false;
                    }
                    catch (Exception ex) {
                        failed = true;
                    }
                }
                if (failed) {
                    try {
                        result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                        failed = false;
                    }
                    catch (Exception ex) {
                        failed = true;
                    }
                    // Reached only when the third attempt also failed, and only if the source
                    // can rotate; a failure here leaves result null.
                    if (failed && source.isRotateSupported()) {
                        try {
                            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source.rotateCounterClockwise())));
                        }
                        catch (Exception ex) {
                        }
                    }
                }
                // Clears the reader's state after the attempts; this runs only when building the
                // source succeeded.
                reader.reset();
            }
        }
        catch (Exception e) {
            // Only the exception message is logged, at warn level, before the method returns
            // result.
            ZXingLog.warn(e.getMessage());
        }
        return result;
    }
    
    /**
     * Limits the sampled bitmap to 450 wide and 800 high before decoding.
     */
    public static Result decodeScaled(final String path, final Map<DecodeHintType, Object> hints) {
        return tryDecode(path, 450, 800, hints);
    }
}

/*
 * Implements the IRemoteBitmap stub by holding one Bitmap, fixed at construction, and returning it
 * from getBitmap.
 */
package kt.share2;

import android.graphics.Bitmap;

import kt.bitmap.IRemoteBitmap;

public final class BitmapWrapper extends IRemoteBitmap.Stub {
    public final Bitmap bitmap;
    
    public BitmapWrapper(final Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    
    @Override
    public Bitmap getBitmap() {
        return this.bitmap;
    }
}

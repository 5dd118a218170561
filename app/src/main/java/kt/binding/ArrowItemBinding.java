/*
 * Holds typed references to four child views of one item layout: an arrow image, an icon image, a
 * title text and a subtitle text. bind looks each view up by id under the given root and builds
 * the holder only once all four are found; otherwise it throws, naming the id that was missing.
 * Callers then read the public fields or getRoot without further lookups.
 */
package kt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.kt.R;

/**
 * 箭头
 */
public final class ArrowItemBinding implements ViewBinding {
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subTitleText;
    @NonNull
    public final TextView titleText;

    @NonNull
    public static ArrowItemBinding bind(@NonNull View view) {
        // i keeps the id being looked up at each step, so a failed lookup leaves the exception
        // below naming exactly that id. The lookups run arrow, icon, subtitle, title, and the
        // first missing view stops the chain.
        int i = R.id.iv_arrow;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.iv_icon;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.tv_sub_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.tv_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        return new ArrowItemBinding(view, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the icon is absent, i still
        // holds R.id.iv_icon, and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The argument order (root, arrow, icon, subtitle, title) matches the call in bind. The root
     * may be any View; it is not cast to a layout type.
     */
    public ArrowItemBinding(@NonNull View rootView, @NonNull ImageView arrowImage, @NonNull ImageView iconImage,
            @NonNull TextView subTitleText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.arrowImage = arrowImage;
        this.iconImage = iconImage;
        this.subTitleText = subTitleText;
        this.titleText = titleText;
    }
}

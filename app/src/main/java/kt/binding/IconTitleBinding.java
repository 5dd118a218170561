/*
 * Binds a layout whose root is a LinearLayout holding an icon image and a title text. bind finds
 * both children by id, casts the given view to LinearLayout and returns the holder. A missing
 * child instead produces an exception naming its id.
 */
package kt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.kt.R;

public final class IconTitleBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleText;

    @NonNull
    public static IconTitleBinding bind(@NonNull View view) {
        // i tracks the id being searched, so the failure message names the first child not found.
        // The icon is looked up before the title.
        int i = R.id.iv_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tv_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The cast requires the view passed to bind to be a LinearLayout. Any other type
                // raises ClassCastException here, after both children were already found.
                return new IconTitleBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public IconTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }
}

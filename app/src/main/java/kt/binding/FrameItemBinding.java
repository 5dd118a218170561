/*
 * Holds a FrameLayout root and five children, two ImageViews and three TextViews, from
 * kt_dialog_tip. inflate builds the layout with no parent and passes it to bind. bind looks each
 * child up by id and calls the constructor, which sets every field once.
 */
package kt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.shop.kt.R;

public final class FrameItemBinding implements ViewBinding {
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same argument order as RelativeItemBinding, but with a FrameLayout root. iconImage precedes
     * arrowImage, and swapping same-typed arguments compiles but binds the wrong views.
     */
    public FrameItemBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText, @NonNull ImageView iconImage,
            @NonNull ImageView arrowImage, @NonNull TextView valueText, @NonNull TextView extraText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
	this.valueText = valueText;
	this.extraText = extraText;
	}

    @NonNull
    public static FrameItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no parent creates LayoutParams from the root's layout_ attributes,
        // so whoever attaches this view has to size it.
        return bind(inflater.inflate(R.layout.kt_dialog_tip, null, false));
    }

    @NonNull
    public static FrameItemBinding bind(@NonNull View rootView) {
        // The mapping follows position: btn_sure to titleText, icon to iconImage, iv_close to
        // arrowImage, tv_content to valueText and tv_title to extraText.
        return new FrameItemBinding((FrameLayout) rootView, BindingViews.require(rootView, R.id.btn_sure),
                BindingViews.require(rootView, R.id.icon), BindingViews.require(rootView, R.id.iv_close),
                BindingViews.require(rootView, R.id.tv_content), BindingViews.require(rootView, R.id.tv_title));
    }
}

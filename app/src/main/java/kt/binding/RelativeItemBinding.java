/*
 * Wraps a RelativeLayout row that holds two ImageViews and three TextViews. bind casts the root,
 * fetches the five children by id through BindingViews.require and passes them by position to the
 * constructor. The constructor stores each one in a final field.
 */
package kt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.shop.kt.R;

/**
 * Views of one RelativeLayout row, each set once in the constructor.
 */
public final class RelativeItemBinding implements ViewBinding {
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView valueText;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Two ImageViews and three TextViews are passed by position, with iconImage before arrowImage.
     * A swapped pair compiles but binds the wrong view.
     */
    public RelativeItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView labelText, @NonNull ImageView iconImage,
            @NonNull ImageView arrowImage, @NonNull TextView valueText, @NonNull TextView extraText) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;
        this.valueText = valueText;
        this.extraText = extraText;
    }

    @NonNull
    public static RelativeItemBinding bind(@NonNull View rootView) {
        // Position decides the mapping: btn_auth fills labelText, iv_auth fills iconImage,
        // iv_close fills arrowImage, tv_desc fills valueText and tv_title fills extraText. A root
        // that is not a RelativeLayout fails the cast before any lookup.
        return new RelativeItemBinding((RelativeLayout) rootView, BindingViews.require(rootView, R.id.btn_auth),
                BindingViews.require(rootView, R.id.iv_auth), BindingViews.require(rootView, R.id.iv_close),
                BindingViews.require(rootView, R.id.tv_desc), BindingViews.require(rootView, R.id.tv_title));
    }
}

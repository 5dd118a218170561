package kt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
        return bind(inflater.inflate(R.layout.kt_dialog_tip, null, false));
    }

    @NonNull
    public static FrameItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_sure;
            TextView btnSure = ViewBindings.findChildViewById(rootView, id);
            if (btnSure == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new FrameItemBinding((FrameLayout) rootView, btnSure, icon, ivClose, tvContent, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

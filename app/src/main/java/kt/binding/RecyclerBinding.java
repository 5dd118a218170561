package kt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.kt.R;
import com.shop.kt.widget.KtMaxHeightRecyclerView;

/**
 * Keeps the root, the icon and the KtMaxHeightRecyclerView; getRoot returns the RelativeLayout
 * root.
 */
public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final KtMaxHeightRecyclerView recyclerView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Arguments are positional; the recycler view comes third.
     */
    public RecyclerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconImage, @NonNull KtMaxHeightRecyclerView recyclerView,
	@NonNull TextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.kt_dialog_goods_type, null, false));
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            KtMaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new RecyclerBinding((RelativeLayout) rootView, ivClose, recyclerView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the kt_dialog_goods_type layout, keeping its RelativeLayout root, an ImageView and a
 * KtMaxHeightRecyclerView. inflate builds the layout without a parent, and bind fetches the
 * children by id before calling the constructor.
 */
package kt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
        // With a null parent, the root gets no LayoutParams made by a parent, so the caller that
        // attaches it has to supply the size.
        return bind(inflater.inflate(R.layout.kt_dialog_goods_type, null, false));
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // iv_close fills iconImage and recycler_view fills recyclerView. The cast of the root to
        // RelativeLayout runs before any lookup.
        return new RecyclerBinding((RelativeLayout) rootView, BindingViews.require(rootView, R.id.iv_close),
                BindingViews.require(rootView, R.id.recycler_view), BindingViews.require(rootView, R.id.tv_title));
    }
}

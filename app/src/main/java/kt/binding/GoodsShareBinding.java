/*
 * Binds four child views of the share section under a LinearLayout root in one expression, handing
 * each lookup to BindingViews.require.
 */
package kt.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.shop.kt.R;

/**
 * Views of kt_fragment_goods_share, the share part of the goods detail (GoodsShareFragment).
 */
public final class GoodsShareBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvShareTxt;
    @NonNull
    public final TextView tvCopy;
    @NonNull
    public final TextView tvSave;

    /**
     * Stores the views without checking them; bind() is what guarantees each one is present.
     */
    public GoodsShareBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvShareTxt, @NonNull TextView tvCopy, @NonNull TextView tvSave) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvShareTxt = tvShareTxt;
        this.tvCopy = tvCopy;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsShareBinding bind(@NonNull View rootView) {
        // Arguments run left to right after the root cast. When several views are absent, the
        // first in the order recycler_view, tv_share_txt, tv_copy, tv_save is the one named.
        // require infers each view type from the parameter it fills.
        return new GoodsShareBinding((LinearLayout) rootView, BindingViews.require(rootView, R.id.recycler_view),
                BindingViews.require(rootView, R.id.tv_share_txt), BindingViews.require(rootView, R.id.tv_copy),
                BindingViews.require(rootView, R.id.tv_save));
    }
}

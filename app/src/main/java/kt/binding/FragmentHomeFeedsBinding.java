/*
 * Gives typed access to seven views of the home feed layout under a LinearLayout root: a price
 * icon and its row, a CustomSlideFrameLayout and four text views. inflate() builds the layout,
 * attaches it when asked and hands the root to bind(). bind() looks each id up in turn and throws
 * a NullPointerException naming the first one that is absent.
 */
package kt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shop.kt.R;
import com.shop.kt.widget.CustomSlideFrameLayout;

/**
 * Views of kt_fragment_home_feeds that the sort bar of HomeFeedFragment uses.
 */
public final class FragmentHomeFeedsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivPrice;

    @NonNull
    public final LinearLayout layoutPrice;

    @NonNull
    public final CustomSlideFrameLayout layoutSelect;

    @NonNull
    public final TextView tvCharge;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRecommend;

    @NonNull
    public final TextView tvSaleNum;

    public FragmentHomeFeedsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPrice,
            @NonNull LinearLayout layoutPrice, @NonNull CustomSlideFrameLayout layoutSelect, @NonNull TextView tvCharge,
            @NonNull TextView tvPrice, @NonNull TextView tvRecommend, @NonNull TextView tvSaleNum) {
        this.rootView = rootView;
        this.ivPrice = ivPrice;
        this.layoutPrice = layoutPrice;
        this.layoutSelect = layoutSelect;
        this.tvCharge = tvCharge;
        this.tvPrice = tvPrice;
        this.tvRecommend = tvRecommend;
        this.tvSaleNum = tvSaleNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeFeedsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from parent
        // without being added to it. The add, when wanted, happens below, so bind() gets the same
        // root either way.
        View root = inflater.inflate(R.layout.kt_fragment_home_feeds, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeFeedsBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the throw below names whichever id broke out of the block.
        int id;
        missingId: {
            // findChildViewById searches the views below the root, not the root itself, so an id
            // carried only by the root counts as missing.
            id = R.id.iv_price;
            ImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
            if (ivPrice == null) {
                break missingId;
            }

            id = R.id.layout_price;
            LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrice == null) {
                break missingId;
            }

            id = R.id.layout_select;
            // The generic lookup casts without checking. A view with this id of another class
            // therefore fails with ClassCastException at this assignment, not with the missing-id
            // message.
            CustomSlideFrameLayout layoutSelect = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelect == null) {
                break missingId;
            }

            id = R.id.tv_charge;
            TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvCharge == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_recommend;
            TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.tv_sale_num;
            TextView tvSaleNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleNum == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root must be a LinearLayout or
            // the cast throws.
            return new FragmentHomeFeedsBinding((LinearLayout) rootView, ivPrice, layoutPrice, layoutSelect, tvCharge,
                    tvPrice, tvRecommend, tvSaleNum);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps a LinearLayout root with a tab layout and a pager. bind fetches four children by id and
 * passes them, with the cast root, to the constructor, which stores the root and its third
 * argument.
 */
package kt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.shop.kt.R;
import com.shop.kt.widget.KtIndicatorView;

/**
 * Keeps the LinearLayout root and indicatorImage; getRoot returns the root.
 */
public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ImageView indicatorImage;
    @NonNull
    public final LinearLayout rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * indicatorImage is the third argument, after indicatorView.
     */
    public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull KtIndicatorView indicatorView, @NonNull ImageView indicatorImage,
            @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.indicatorImage = indicatorImage;
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // iv_back is the second lookup and the third argument, so it becomes indicatorImage. The
        // LinearLayout cast of the root runs before any lookup.
        return new TabPagerBinding((LinearLayout) rootView, BindingViews.require(rootView, R.id.indicator),
                BindingViews.require(rootView, R.id.iv_back), BindingViews.require(rootView, R.id.tab_layout),
                BindingViews.require(rootView, R.id.view_pager2));
    }
}

package kt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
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
        int id;
        missingId: {
            id = R.id.indicator;
            KtIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            return new TabPagerBinding((LinearLayout) rootView, indicator, ivBack, tabLayout, viewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

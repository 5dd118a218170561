package kt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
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
}

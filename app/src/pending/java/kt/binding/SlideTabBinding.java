package kt.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.shop.kt.widget.CustomSlideTabLayout;
import com.shop.kt.widget.KtIndicatorView;

/**
 * Keeps the LinearLayout root, iconImage and the CustomSlideTabLayout, each set once in the
 * constructor.
 */
public final class SlideTabBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final CustomSlideTabLayout tabLayout;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * iconImage is the third argument, after the KtIndicatorView.
     */
    public SlideTabBinding(@NonNull LinearLayout rootView, @NonNull KtIndicatorView indicatorImage,
            @NonNull ImageView iconImage, @NonNull CustomSlideTabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.tabLayout = tabLayout;
    }
}

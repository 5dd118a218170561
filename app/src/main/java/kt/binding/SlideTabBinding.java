/*
 * Binds the kt_fragment_home_channels layout, which has a LinearLayout root. inflate builds the
 * layout and hands the root to bind. bind finds four children by id and passes them, after the
 * cast root, to the constructor.
 */
package kt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.shop.kt.R;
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

    @NonNull
    public static SlideTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that inflate returns the root itself for the LinearLayout cast in
        // bind. When parent is given it supplies the layout params, and the root joins parent only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.kt_fragment_home_channels, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SlideTabBinding bind(@NonNull View rootView) {
        // Lookups go in constructor order: indicator first, then iv_more as iconImage, tab_layout
        // as tabLayout and view_pager2 last.
        return new SlideTabBinding((LinearLayout) rootView, BindingViews.require(rootView, R.id.indicator),
                BindingViews.require(rootView, R.id.iv_more), BindingViews.require(rootView, R.id.tab_layout),
                BindingViews.require(rootView, R.id.view_pager2));
    }
}

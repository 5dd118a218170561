/*
 * Binds the kt_fragment_home_top layout: five Banners, a CircleIndicator, ten KtAspectImageViews,
 * four KtAspectFrameLayouts, three LinearLayouts, a FrameLayout and a RecyclerView. inflate builds
 * the layout and passes the root to bind. bind looks up 25 children by id and hands them, with the
 * cast root, to the 26-argument constructor. Getters named after the layout ids return the same
 * fields, so callers can use either name, and no field changes after construction.
 */
package kt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.shop.kt.R;
import com.shop.kt.widget.KtAspectFrameLayout;
import com.shop.kt.widget.KtAspectImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

/**
 * Views of one layout under a NestedScrollView root, which getRoot returns. Every field is set
 * once in the constructor.
 */
public final class HomeBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;
    /**
     * banner1 to banner4 come from banner, banner_b, banner_c and banner_f in that order, so the
     * numbers do not follow the letters: banner4 is read through getBannerF.
     */
    @NonNull
    public final Banner banner1;
    @NonNull
    public final Banner banner2;
    @NonNull
    public final Banner banner3;
    @NonNull
    public final Banner banner4;
    /**
     * banner5 holds the view from banner_function_area and bannerIndicator the one from
     * indicator_function_area; getBannerFunction and getIndicatorFunction return them.
     */
    @NonNull
    public final Banner banner5;
    @NonNull
    public final CircleIndicator bannerIndicator;
    /**
     * image1 to image4 come from iv_function_a_1 to iv_function_a_4, image5 and image6 from
     * iv_function_d_1 and iv_function_d_2, and image7 to image10 from iv_function_g_1 to
     * iv_function_g_4.
     */
    @NonNull
    public final KtAspectImageView image1;
    @NonNull
    public final KtAspectImageView image2;
    @NonNull
    public final KtAspectImageView image3;
    @NonNull
    public final KtAspectImageView image4;
    @NonNull
    public final KtAspectImageView image5;
    @NonNull
    public final KtAspectImageView image6;
    @NonNull
    public final KtAspectImageView image7;
    @NonNull
    public final KtAspectImageView image8;
    @NonNull
    public final KtAspectImageView image9;
    @NonNull
    public final KtAspectImageView image10;
    /**
     * aspectLayout1 holds layout_banner_container; aspectLayout2 to aspectLayout4 hold
     * layout_function_b, layout_function_c and layout_function_f.
     */
    @NonNull
    public final KtAspectFrameLayout aspectLayout1;
    /**
     * rowLayout1 to rowLayout3 hold layout_function_a, layout_function_c_d and layout_function_g,
     * and are read back through getLayoutFunctionA, getLayoutFunctionCAndD and getLayoutFunctionG.
     */
    @NonNull
    public final LinearLayout rowLayout1;
    @NonNull
    public final KtAspectFrameLayout aspectLayout2;
    @NonNull
    public final KtAspectFrameLayout aspectLayout3;
    @NonNull
    public final LinearLayout rowLayout2;
    @NonNull
    public final KtAspectFrameLayout aspectLayout4;
    @NonNull
    public final LinearLayout rowLayout3;
    /**
     * Holds layout_indicator_function_area, so getLayoutIndicator returns this FrameLayout and not
     * bannerIndicator.
     */
    @NonNull
    public final FrameLayout containerLayout;
    /**
     * Holds recycler_view_e, which getRvFunctionE returns.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * All 26 arguments are positional and most share types: five Banners, ten KtAspectImageViews,
     * four KtAspectFrameLayouts and three LinearLayouts. A swap within a group still compiles but
     * binds the wrong view, so the order must match the caller exactly. Numbering follows the
     * argument order; for example, image1 is the eighth argument and image10 the seventeenth.
     */
    public HomeBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner1, @NonNull Banner banner2, @NonNull Banner banner3,
        @NonNull Banner banner4, @NonNull Banner banner5, @NonNull CircleIndicator bannerIndicator,
        @NonNull KtAspectImageView image1, @NonNull KtAspectImageView image2, @NonNull KtAspectImageView image3,
        @NonNull KtAspectImageView image4, @NonNull KtAspectImageView image5, @NonNull KtAspectImageView image6,
        @NonNull KtAspectImageView image7, @NonNull KtAspectImageView image8, @NonNull KtAspectImageView image9,
        @NonNull KtAspectImageView image10, @NonNull KtAspectFrameLayout aspectLayout1, @NonNull LinearLayout rowLayout1,
        @NonNull KtAspectFrameLayout aspectLayout2, @NonNull KtAspectFrameLayout aspectLayout3, @NonNull LinearLayout rowLayout2,
        @NonNull KtAspectFrameLayout aspectLayout4, @NonNull LinearLayout rowLayout3, @NonNull FrameLayout containerLayout,
        @NonNull RecyclerView recyclerView) {
        // Each argument is stored once in a final field, in parameter order. There are no checks
        // here, so the @NonNull promise rests on the caller.
        this.rootView = rootView;
        this.banner1 = banner1;
        this.banner2 = banner2;
        this.banner3 = banner3;
        this.banner4 = banner4;
        this.banner5 = banner5;
        this.bannerIndicator = bannerIndicator;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
	this.image6 = image6;
	this.image7 = image7;
	this.image8 = image8;
	this.image9 = image9;
	this.image10 = image10;
	this.aspectLayout1 = aspectLayout1;
	this.rowLayout1 = rowLayout1;
	this.aspectLayout2 = aspectLayout2;
	this.aspectLayout3 = aspectLayout3;
	this.rowLayout2 = rowLayout2;
	this.aspectLayout4 = aspectLayout4;
	this.rowLayout3 = rowLayout3;
	this.containerLayout = containerLayout;
	this.recyclerView = recyclerView;
	}

    // The names its callers read these views under.
    @NonNull public Banner getBanner() { return banner1; }
    @NonNull public Banner getBannerB() { return banner2; }
    @NonNull public Banner getBannerC() { return banner3; }
    /**
     * getBannerF returns banner4, the fourth Banner argument, because banner_f is the fourth id
     * that bind looks up.
     */
    @NonNull public Banner getBannerF() { return banner4; }
    @NonNull public Banner getBannerFunction() { return banner5; }
    @NonNull public CircleIndicator getIndicatorFunction() { return bannerIndicator; }
    @NonNull public KtAspectImageView getIvFunctionA1() { return image1; }
    @NonNull public KtAspectImageView getIvFunctionA2() { return image2; }
    @NonNull public KtAspectImageView getIvFunctionA3() { return image3; }
    @NonNull public KtAspectImageView getIvFunctionA4() { return image4; }
    /**
     * The D getters return image5 and image6. Field numbers run on across groups while the ids
     * restart at 1 in each group, so image5 is iv_function_d_1.
     */
    @NonNull public KtAspectImageView getIvFunctionD1() { return image5; }
    @NonNull public KtAspectImageView getIvFunctionD2() { return image6; }
    @NonNull public KtAspectImageView getIvFunctionG1() { return image7; }
    @NonNull public KtAspectImageView getIvFunctionG2() { return image8; }
    @NonNull public KtAspectImageView getIvFunctionG3() { return image9; }
    @NonNull public KtAspectImageView getIvFunctionG4() { return image10; }
    /**
     * Returns aspectLayout1, the eighteenth constructor argument.
     */
    @NonNull public KtAspectFrameLayout getLayoutBannerContainer() { return aspectLayout1; }
    @NonNull public LinearLayout getLayoutFunctionA() { return rowLayout1; }
    @NonNull public KtAspectFrameLayout getLayoutFunctionB() { return aspectLayout2; }
    @NonNull public KtAspectFrameLayout getLayoutFunctionC() { return aspectLayout3; }
    @NonNull public LinearLayout getLayoutFunctionCAndD() { return rowLayout2; }
    @NonNull public KtAspectFrameLayout getLayoutFunctionF() { return aspectLayout4; }
    @NonNull public LinearLayout getLayoutFunctionG() { return rowLayout3; }
    @NonNull public FrameLayout getLayoutIndicator() { return containerLayout; }
    @NonNull public RecyclerView getRvFunctionE() { return recyclerView; }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that bind receives the new root and not parent. When parent is given
        // it still supplies the root's layout params, and the view is added to it only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.kt_fragment_home_top, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // The root is cast to NestedScrollView before any lookup, so a root of another type fails
        // at once with ClassCastException. The 25 lookups follow constructor order exactly; for
        // example, the seventeenth lookup, layout_banner_container, becomes aspectLayout1.
        return new HomeBinding((NestedScrollView) rootView, BindingViews.require(rootView, R.id.banner),
                BindingViews.require(rootView, R.id.banner_b), BindingViews.require(rootView, R.id.banner_c),
                BindingViews.require(rootView, R.id.banner_f),
                BindingViews.require(rootView, R.id.banner_function_area),
                BindingViews.require(rootView, R.id.indicator_function_area),
                BindingViews.require(rootView, R.id.iv_function_a_1),
                BindingViews.require(rootView, R.id.iv_function_a_2),
                BindingViews.require(rootView, R.id.iv_function_a_3),
                BindingViews.require(rootView, R.id.iv_function_a_4),
                BindingViews.require(rootView, R.id.iv_function_d_1),
                BindingViews.require(rootView, R.id.iv_function_d_2),
                BindingViews.require(rootView, R.id.iv_function_g_1),
                BindingViews.require(rootView, R.id.iv_function_g_2),
                BindingViews.require(rootView, R.id.iv_function_g_3),
                BindingViews.require(rootView, R.id.iv_function_g_4),
                BindingViews.require(rootView, R.id.layout_banner_container),
                BindingViews.require(rootView, R.id.layout_function_a),
                BindingViews.require(rootView, R.id.layout_function_b),
                BindingViews.require(rootView, R.id.layout_function_c),
                BindingViews.require(rootView, R.id.layout_function_c_d),
                BindingViews.require(rootView, R.id.layout_function_f),
                BindingViews.require(rootView, R.id.layout_function_g),
                BindingViews.require(rootView, R.id.layout_indicator_function_area),
                BindingViews.require(rootView, R.id.recycler_view_e));
    }
}

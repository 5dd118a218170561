package kt.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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
    @NonNull
    public final Banner banner1;
    @NonNull
    public final Banner banner2;
    @NonNull
    public final Banner banner3;
    @NonNull
    public final Banner banner4;
    @NonNull
    public final Banner banner5;
    @NonNull
    public final CircleIndicator bannerIndicator;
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
    @NonNull
    public final KtAspectFrameLayout aspectLayout1;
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
    @NonNull
    public final FrameLayout containerLayout;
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
}

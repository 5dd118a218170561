/*
 * Wraps a LinearLayout root and keeps three of its descendants: leftLayout1, refreshLayout and
 * rightLayout3. bind looks up seven views by id through BindingViews.require and passes them,
 * after the cast root, to the constructor in a fixed order. The getters then hand the kept views
 * back under the names callers use. All fields are final and are set only in the constructor.
 */
package kt.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shop.kt.R;

public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    public final LinearLayout leftLayout1;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout rootView;
    /**
     * Set from the constructor's eighth argument, which bind fills with the view found under
     * layout_search; getLayoutSearch returns it.
     */
    @NonNull
    public final LinearLayout rightLayout3;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * leftLayout1 and bottomLayout are both LinearLayouts, in sixth and eighth position. Swapping
     * them compiles but binds the wrong view.
     */
    public CoordinatorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout centerLayout, @NonNull TextView leftText2,
            @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout leftLayout1,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.leftLayout1 = leftLayout1;
        this.refreshLayout = refreshLayout;
        // rightLayout3 holds the view passed as bottomLayout, so code reading rightLayout3 gets
        // that argument.
        this.rightLayout3 = bottomLayout;
    }

    // The names its callers read these views under.
    @NonNull public LinearLayout getLayoutSearch() { return rightLayout3; }
    @NonNull public LinearLayout getLayoutRebate() { return leftLayout1; }
    @NonNull public SmartRefreshLayout getLayoutRefresh() { return refreshLayout; }

    @NonNull
    public static CoordinatorBinding bind(@NonNull View rootView) {
        // The root is the first argument, so its cast to LinearLayout runs before any lookup, and
        // a root of another type fails at once with ClassCastException. Ids must stay in
        // constructor order: layout_rebate is sixth and becomes leftLayout1, and layout_refresh is
        // seventh and becomes refreshLayout.
        return new CoordinatorBinding((LinearLayout) rootView, BindingViews.require(rootView, R.id.container),
                BindingViews.require(rootView, R.id.tv_search_hint),
                BindingViews.require(rootView, R.id.kt_home_layout_appbar),
                BindingViews.require(rootView, R.id.layout_coordinator),
                BindingViews.require(rootView, R.id.layout_rebate),
                BindingViews.require(rootView, R.id.layout_refresh),
                BindingViews.require(rootView, R.id.layout_search));
    }
}

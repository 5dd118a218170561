package kt.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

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
    @NonNull
    public final LinearLayout rightLayout3;

    @Override
    @NonNull
    public View getRoot() {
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

    @NonNull
    public LinearLayout getLayoutSearch() {
        return rightLayout3;
    }

    @NonNull
    public LinearLayout getLayoutRebate() {
        return leftLayout1;
    }

    @NonNull
    public SmartRefreshLayout getLayoutRefresh() {
        return refreshLayout;
    }

    @NonNull
    public static CoordinatorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tv_search_hint;
            TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchHint == null) {
                break missingId;
            }

            id = R.id.kt_home_layout_appbar;
            AppBarLayout ktHomeLayoutAppbar = ViewBindings.findChildViewById(rootView, id);
            if (ktHomeLayoutAppbar == null) {
                break missingId;
            }

            id = R.id.layout_coordinator;
            CoordinatorLayout layoutCoordinator = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoordinator == null) {
                break missingId;
            }

            id = R.id.layout_rebate;
            LinearLayout layoutRebate = ViewBindings.findChildViewById(rootView, id);
            if (layoutRebate == null) {
                break missingId;
            }

            id = R.id.layout_refresh;
            SmartRefreshLayout layoutRefresh = ViewBindings.findChildViewById(rootView, id);
            if (layoutRefresh == null) {
                break missingId;
            }

            id = R.id.layout_search;
            LinearLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (layoutSearch == null) {
                break missingId;
            }

            return new CoordinatorBinding((LinearLayout) rootView, container, tvSearchHint, ktHomeLayoutAppbar,
                    layoutCoordinator, layoutRebate, layoutRefresh, layoutSearch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

package kt.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shop.kt.widget.KtCommonItem;

/**
 * SmartRefreshLayout 刷新组件
 */
public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SmartRefreshLayout footerRefresh;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final SmartRefreshLayout rootView;
    @NonNull
    public final KtCommonItem statusItem;
    @NonNull
    public final KtCommonItem secondItem;

    /**
     * Returns the SmartRefreshLayout itself, so the refresh layout is the outermost view of this
     * binding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView and footerRefresh are both SmartRefreshLayouts, statusItem and secondItem are both
     * KtCommonItems, and three TextViews follow. Swapping same-typed arguments compiles but binds
     * the wrong views.
     */
    public RefreshListBinding(@NonNull SmartRefreshLayout rootView, @NonNull KtCommonItem statusItem,
            @NonNull LinearLayout contentLayout, @NonNull SmartRefreshLayout footerRefresh,
            @NonNull KtCommonItem secondItem, @NonNull TextView footerText, @NonNull TextView headerText,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.statusItem = statusItem;
        this.contentLayout = contentLayout;
        this.footerRefresh = footerRefresh;
        this.secondItem = secondItem;
        this.footerText = footerText;
        this.headerText = headerText;
        this.labelText = labelText;
    }
}

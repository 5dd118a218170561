/*
 * Binds the kt_activity_rebate layout, whose root is a SmartRefreshLayout. inflate builds the
 * layout and passes the root to bind. bind looks up two KtCommonItems, a LinearLayout and three
 * TextViews by id and calls the constructor, passing the root in twice, as rootView and as
 * footerRefresh. Getters return the fields under names that match the layout ids.
 */
package kt.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shop.kt.R;
import com.shop.kt.widget.KtCommonItem;

/**
 * SmartRefreshLayout 刷新组件
 */
public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * When built by bind this is the same object as rootView, because bind passes the root for
     * both arguments, so a call on either field acts on the root.
     */
    @NonNull
    public final SmartRefreshLayout footerRefresh;
    /**
     * footerText, headerText and labelText hold tv_today_income, tv_total_income and
     * tv_yesterday_income; getTvTodayIncome, getTvTotalIncome and getTvYesterdayIncome return
     * them.
     */
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final SmartRefreshLayout rootView;
    /**
     * statusItem holds layout_order and secondItem holds layout_wallet.
     */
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

    // The names its callers read these views under.
    @NonNull public KtCommonItem getLayoutOrder() { return statusItem; }
    @NonNull public LinearLayout getLayoutProfit() { return contentLayout; }
    @NonNull public KtCommonItem getLayoutWallet() { return secondItem; }
    @NonNull public TextView getTvTodayIncome() { return footerText; }
    @NonNull public TextView getTvTotalIncome() { return headerText; }
    @NonNull public TextView getTvYesterdayIncome() { return labelText; }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false at inflate time, so the returned view is the SmartRefreshLayout root and
        // not parent; the cast in bind relies on that.
        View root = inflater.inflate(R.layout.kt_activity_rebate, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        // Both SmartRefreshLayout arguments are the cast root, so footerRefresh needs no id of its
        // own. The other lookups fill the arguments by position, starting with layout_order.
        return new RefreshListBinding((SmartRefreshLayout) rootView, BindingViews.require(rootView, R.id.layout_order),
                BindingViews.require(rootView, R.id.layout_profit), (SmartRefreshLayout) rootView,
                BindingViews.require(rootView, R.id.layout_wallet),
                BindingViews.require(rootView, R.id.tv_today_income),
                BindingViews.require(rootView, R.id.tv_total_income),
                BindingViews.require(rootView, R.id.tv_yesterday_income));
    }
}

/*
 * Holds typed references to the views of the kt_activity_profit layout, whose root is a
 * SmartRefreshLayout. inflate builds the view tree without attaching it, adds it to the parent if
 * asked, then hands the root to bind. bind looks up each required child by id and either builds
 * the binding or throws, naming the first id it could not find. The constructor fills every field
 * once, and getRoot returns the same root view that layoutRefresh and refreshLayout also hold.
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
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shop.kt.R;
import com.shop.kt.widget.KtProfitItem;

/**
 * Views of kt_activity_profit, the page of ProfitActivity. Its code reads some views under two
 * names (layoutRefresh and refreshLayout, layoutTip and tipLayout, layoutToday and todayStats ...):
 * each pair of fields holds the same view.
 */
public final class ProfitBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout rootView;

    @NonNull
    public final TextView btnWithdraw;

    @NonNull
    public final KtProfitItem layoutLastMonth;

    @NonNull
    public final SmartRefreshLayout layoutRefresh;

    @NonNull
    public final KtProfitItem layoutThisMonth;

    @NonNull
    public final LinearLayout layoutTip;

    @NonNull
    public final KtProfitItem layoutToday;

    @NonNull
    public final KtProfitItem layoutYesterday;

    @NonNull
    public final TextView tvCurrentMonthAudit;

    @NonNull
    public final TextView tvProfitTip;

    @NonNull
    public final TextView tvTotalPromotion;

    @NonNull
    public final TextView tvUnAudit;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final KtProfitItem todayStats;

    @NonNull
    public final KtProfitItem yesterdayStats;

    @NonNull
    public final KtProfitItem currentMonthStats;

    @NonNull
    public final KtProfitItem lastMonthStats;

    /**
     * The second name of each view is assigned from the same argument rather than from its own
     * parameter. This way bind needs only one lookup per view, and the two names cannot end up
     * pointing at different views.
     */
    public ProfitBinding(@NonNull SmartRefreshLayout rootView, @NonNull TextView btnWithdraw,
            @NonNull KtProfitItem layoutLastMonth, @NonNull SmartRefreshLayout layoutRefresh,
            @NonNull KtProfitItem layoutThisMonth, @NonNull LinearLayout layoutTip, @NonNull KtProfitItem layoutToday,
            @NonNull KtProfitItem layoutYesterday, @NonNull TextView tvCurrentMonthAudit, @NonNull TextView tvProfitTip,
            @NonNull TextView tvTotalPromotion, @NonNull TextView tvUnAudit) {
        this.rootView = rootView;
        this.btnWithdraw = btnWithdraw;
        this.layoutLastMonth = layoutLastMonth;
        this.layoutRefresh = layoutRefresh;
        this.layoutThisMonth = layoutThisMonth;
        this.layoutTip = layoutTip;
        this.layoutToday = layoutToday;
        this.layoutYesterday = layoutYesterday;
        this.tvCurrentMonthAudit = tvCurrentMonthAudit;
        this.tvProfitTip = tvProfitTip;
        this.tvTotalPromotion = tvTotalPromotion;
        this.tvUnAudit = tvUnAudit;
        this.refreshLayout = layoutRefresh;
        this.tipLayout = layoutTip;
        this.todayStats = layoutToday;
        this.yesterdayStats = layoutYesterday;
        this.currentMonthStats = layoutThisMonth;
        this.lastMonthStats = layoutLastMonth;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's root rather than
        // the parent, and the root is then added by hand. A true attachToParent therefore requires
        // a non-null parent.
        View root = inflater.inflate(R.layout.kt_activity_profit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfitBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so when the block below is left early,
        // the error message names exactly that view.
        int id;
        // The labeled block gives a single exit: any break skips the constructor call and lands on
        // the throw below. Because the lookups run in this fixed order, the first missing view is
        // the one reported.
        missingId: {
            id = R.id.btn_withdraw;
            TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdraw == null) {
                break missingId;
            }

            id = R.id.layout_last_month;
            KtProfitItem layoutLastMonth = ViewBindings.findChildViewById(rootView, id);
            if (layoutLastMonth == null) {
                break missingId;
            }

            id = R.id.layout_this_month;
            KtProfitItem layoutThisMonth = ViewBindings.findChildViewById(rootView, id);
            if (layoutThisMonth == null) {
                break missingId;
            }

            id = R.id.layout_tip;
            LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
            if (layoutTip == null) {
                break missingId;
            }

            id = R.id.layout_today;
            KtProfitItem layoutToday = ViewBindings.findChildViewById(rootView, id);
            if (layoutToday == null) {
                break missingId;
            }

            id = R.id.layout_yesterday;
            KtProfitItem layoutYesterday = ViewBindings.findChildViewById(rootView, id);
            if (layoutYesterday == null) {
                break missingId;
            }

            // From here on, the field names differ from the ids: tvCurrentMonthAudit comes from
            // tv_this_month_passed, tvProfitTip from tv_tip, tvTotalPromotion from tv_profit and
            // tvUnAudit from tv_wait_passed.
            id = R.id.tv_this_month_passed;
            TextView tvCurrentMonthAudit = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentMonthAudit == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvProfitTip = ViewBindings.findChildViewById(rootView, id);
            if (tvProfitTip == null) {
                break missingId;
            }

            id = R.id.tv_profit;
            TextView tvTotalPromotion = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPromotion == null) {
                break missingId;
            }

            id = R.id.tv_wait_passed;
            TextView tvUnAudit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnAudit == null) {
                break missingId;
            }

            // The given root is passed both as rootView and as layoutRefresh, so no child lookup
            // is made for the refresh view. Both casts throw ClassCastException if the root is not
            // a SmartRefreshLayout.
            return new ProfitBinding((SmartRefreshLayout) rootView, btnWithdraw, layoutLastMonth,
                    (SmartRefreshLayout) rootView, layoutThisMonth, layoutTip, layoutToday, layoutYesterday,
                    tvCurrentMonthAudit, tvProfitTip, tvTotalPromotion, tvUnAudit);
        }
        // getResourceName returns the id in package:type/entry form, so a page lacking tv_profit
        // fails with a message ending in id/tv_profit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

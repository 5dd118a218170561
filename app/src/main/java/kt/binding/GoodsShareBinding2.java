/*
 * Gives typed access to thirteen views of the goods detail page: two ImageViews, two LinearLayout
 * sections, a SmartRefreshLayout and eight TextViews. bind() walks the ids inside a labelled block
 * and leaves it at the first failed lookup, so the one shared throw names that id. Only a complete
 * set reaches the constructor. No inflate() is offered, so callers inflate the layout and pass the
 * root.
 */
package kt.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shop.kt.R;

/**
 * Views of kt_layout_goods_detail, the goods detail page of GoodsDetailFragment. The root is a
 * FrameLayout, so the page can be swapped for the empty view.
 */
public final class GoodsShareBinding2 implements ViewBinding {
    /**
     * getRoot() returns this typed as FrameLayout, so callers can add or remove children on it
     * without a cast.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnShareToWx;

    @NonNull
    public final TextView btnShareToWxTimeline;

    @NonNull
    public final ImageView ivFrom;

    @NonNull
    public final ImageView ivGoods;

    @NonNull
    public final LinearLayout layoutDetail;

    @NonNull
    public final LinearLayout layoutShare;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvChargeRatio;

    @NonNull
    public final TextView tvExpectCharge;

    @NonNull
    public final TextView tvFrom;

    @NonNull
    public final TextView tvMoney;

    @NonNull
    public final TextView tvSaleNum;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters are positional and eight of them share the TextView type, so swapping two still
     * compiles and binds the wrong views. bind() passes them in field order.
     */
    public GoodsShareBinding2(@NonNull FrameLayout rootView, @NonNull TextView btnShareToWx,
            @NonNull TextView btnShareToWxTimeline, @NonNull ImageView ivFrom, @NonNull ImageView ivGoods,
            @NonNull LinearLayout layoutDetail, @NonNull LinearLayout layoutShare,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvChargeRatio,
            @NonNull TextView tvExpectCharge, @NonNull TextView tvFrom, @NonNull TextView tvMoney,
            @NonNull TextView tvSaleNum, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnShareToWx = btnShareToWx;
        this.btnShareToWxTimeline = btnShareToWxTimeline;
        this.ivFrom = ivFrom;
        this.ivGoods = ivGoods;
        this.layoutDetail = layoutDetail;
        this.layoutShare = layoutShare;
        this.refreshLayout = refreshLayout;
        this.tvChargeRatio = tvChargeRatio;
        this.tvExpectCharge = tvExpectCharge;
        this.tvFrom = tvFrom;
        this.tvMoney = tvMoney;
        this.tvSaleNum = tvSaleNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoodsShareBinding2 bind(@NonNull View rootView) {
        // Tracks the id being tried; after a break it is the id reported as missing.
        int id;
        // Each failed lookup leaves this block for the shared throw at its end, so no partial
        // binding is ever built.
        missingId: {
            // Ids are tried in alphabetical field order, so when several are missing only the
            // first in that order is named, for example tv_money before tv_title.
            id = R.id.btn_share_to_wx;
            TextView btnShareToWx = ViewBindings.findChildViewById(rootView, id);
            if (btnShareToWx == null) {
                break missingId;
            }

            id = R.id.btn_share_to_wx_timeline;
            TextView btnShareToWxTimeline = ViewBindings.findChildViewById(rootView, id);
            if (btnShareToWxTimeline == null) {
                break missingId;
            }

            id = R.id.iv_from;
            ImageView ivFrom = ViewBindings.findChildViewById(rootView, id);
            if (ivFrom == null) {
                break missingId;
            }

            id = R.id.iv_goods;
            ImageView ivGoods = ViewBindings.findChildViewById(rootView, id);
            if (ivGoods == null) {
                break missingId;
            }

            id = R.id.layout_detail;
            LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetail == null) {
                break missingId;
            }

            id = R.id.layout_share;
            LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
            if (layoutShare == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            // A view with this id of another class passes the null check and fails here with
            // ClassCastException, since the generic lookup casts without checking.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_charge_ratio;
            TextView tvChargeRatio = ViewBindings.findChildViewById(rootView, id);
            if (tvChargeRatio == null) {
                break missingId;
            }

            id = R.id.tv_expect_charge;
            TextView tvExpectCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvExpectCharge == null) {
                break missingId;
            }

            id = R.id.tv_from;
            TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvFrom == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tv_sale_num;
            TextView tvSaleNum = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a FrameLayout throws
            // ClassCastException here even after all thirteen lookups succeeded.
            return new GoodsShareBinding2((FrameLayout) rootView, btnShareToWx, btnShareToWxTimeline, ivFrom, ivGoods,
                    layoutDetail, layoutShare, refreshLayout, tvChargeRatio, tvExpectCharge, tvFrom, tvMoney, tvSaleNum,
                    tvTitle);
        }
        // The name comes as package:type/entry, so a missing refresh layout is reported with a
        // name ending in id/refresh_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Gives typed access to the three TextViews of popup_window_store_map, whose root must be a
 * LinearLayout. The two inflate forms build the view tree, either detached or under a parent, and
 * add it to that parent only when asked. Both then go through bind, which looks up the three IDs
 * in order and throws for the first one missing.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;

/**
 * Binding for layout popup_window_store_map.
 */
public final class PopupWindowStoreMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmap;

  @NonNull
  public final TextView tvBaiduMap;

  @NonNull
  public final TextView tvTencentMap;

  private PopupWindowStoreMapBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAmap,
      @NonNull TextView tvBaiduMap, @NonNull TextView tvTencentMap) {
    this.rootView = rootView;
    this.tvAmap = tvAmap;
    this.tvBaiduMap = tvBaiduMap;
    this.tvTencentMap = tvTencentMap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupWindowStoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and no attach, so the root has no parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupWindowStoreMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets the parent supply layout params without attaching; the attach is done
    // below with addView.
    View root = inflater.inflate(R.layout.popup_window_store_map, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupWindowStoreMapBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so the exception below reports the first one that
    // was missing.
    int id;
    missingId: {
      id = R.id.tv_amap;
      TextView tvAmap = ViewBindings.findChildViewById(rootView, id);
      if (tvAmap == null) {
        break missingId;
      }

      id = R.id.tv_baidu_map;
      TextView tvBaiduMap = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiduMap == null) {
        break missingId;
      }

      id = R.id.tv_tencent_map;
      TextView tvTencentMap = ViewBindings.findChildViewById(rootView, id);
      if (tvTencentMap == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PopupWindowStoreMapBinding((LinearLayout) rootView, tvAmap, tvBaiduMap,
          tvTencentMap);
    }
    // getResourceName turns the failed ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed view holder for the activity_store_register layout, taking its R ids from this
 * app's own R class. Both inflate overloads inflate without attaching, optionally add the root to
 * the given parent, and then hand the root to bind. bind looks up each required descendant by id
 * in a fixed sequence, stops at the first null, and throws NullPointerException naming that id.
 * Only when all twelve are found does it cast the root and call the private constructor, so every
 * field of a returned binding is set and final.
 */
package com.norvivel.zysx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvivel.zysx.R;
import com.norvivel.zysx.widget.LabelLayout;
import com.norvivel.zysx.widget.SelectPictureView;

/**
 * Binding for a ScrollView root holding twelve required views, including the custom
 * SelectPictureView and LabelLayout widgets.
 */
public final class ActivityStoreRegisterBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, and the cast in bind guarantees it is a ScrollView,
   * which getRoot returns.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText etContactInfo;

  @NonNull
  public final EditText etDetailAddress;

  @NonNull
  public final EditText etStoreBriefIntro;

  @NonNull
  public final EditText etStoreName;

  @NonNull
  public final SelectPictureView layoutBusinessLicense;

  @NonNull
  public final SelectPictureView layoutFullPic;

  @NonNull
  public final SelectPictureView layoutHeader;

  @NonNull
  public final LabelLayout layoutLabel;

  @NonNull
  public final RecyclerView recyclerViewPics;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCloseStoreTime;

  @NonNull
  public final TextView tvOpenStoreTime;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check there.
   */
  private ActivityStoreRegisterBinding(@NonNull ScrollView rootView,
      @NonNull EditText etContactInfo, @NonNull EditText etDetailAddress,
      @NonNull EditText etStoreBriefIntro, @NonNull EditText etStoreName,
      @NonNull SelectPictureView layoutBusinessLicense, @NonNull SelectPictureView layoutFullPic,
      @NonNull SelectPictureView layoutHeader, @NonNull LabelLayout layoutLabel,
      @NonNull RecyclerView recyclerViewPics, @NonNull TextView tvAddress,
      @NonNull TextView tvCloseStoreTime, @NonNull TextView tvOpenStoreTime) {
    this.rootView = rootView;
    this.etContactInfo = etContactInfo;
    this.etDetailAddress = etDetailAddress;
    this.etStoreBriefIntro = etStoreBriefIntro;
    this.etStoreName = etStoreName;
    this.layoutBusinessLicense = layoutBusinessLicense;
    this.layoutFullPic = layoutFullPic;
    this.layoutHeader = layoutHeader;
    this.layoutLabel = layoutLabel;
    this.recyclerViewPics = recyclerViewPics;
    this.tvAddress = tvAddress;
    this.tvCloseStoreTime = tvCloseStoreTime;
    this.tvOpenStoreTime = tvOpenStoreTime;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false is the only combination that can never fail at
    // addView in the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for the layout params of the root, and false keeps inflation from
    // attaching it. Passing true with a null parent makes the addView call below throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_store_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also runs on a root that was just added to parent, so a missing view throws after the
    // root is already attached.
    return bind(root);
  }

  @NonNull
  public static ActivityStoreRegisterBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so it can still be read after a break, where it
    // names the view that failed.
    int id;
    // The block ends in a return, so the code after it runs only when a break leaves the block.
    missingId: {
      // Views are checked in declaration order, and the exception names only the first one
      // missing.
      id = R.id.et_contact_info;
      EditText etContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (etContactInfo == null) {
        break missingId;
      }

      id = R.id.et_detail_address;
      EditText etDetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (etDetailAddress == null) {
        break missingId;
      }

      id = R.id.et_store_brief_intro;
      EditText etStoreBriefIntro = ViewBindings.findChildViewById(rootView, id);
      if (etStoreBriefIntro == null) {
        break missingId;
      }

      id = R.id.et_store_name;
      EditText etStoreName = ViewBindings.findChildViewById(rootView, id);
      if (etStoreName == null) {
        break missingId;
      }

      id = R.id.layout_business_license;
      // Three fields share the SelectPictureView type. Only their ids tell them apart, so a
      // swapped id in the layout binds silently to the wrong field.
      SelectPictureView layoutBusinessLicense = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusinessLicense == null) {
        break missingId;
      }

      id = R.id.layout_full_pic;
      SelectPictureView layoutFullPic = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullPic == null) {
        break missingId;
      }

      // Example: if layout_business_license and layout_full_pic are found but layout_header is
      // not, id holds the layout_header id when the break runs, and the message names it.
      id = R.id.layout_header;
      SelectPictureView layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layout_label;
      // The cast to LabelLayout happens on assignment. A different view type under this id throws
      // ClassCastException rather than breaking out.
      LabelLayout layoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLabel == null) {
        break missingId;
      }

      // The lookup only checks that this RecyclerView exists. Nothing here sets its adapter or
      // layout manager.
      id = R.id.recycler_view_pics;
      RecyclerView recyclerViewPics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPics == null) {
        break missingId;
      }

      id = R.id.tv_address;
      // Same literal id as tvAddress in ActivityStoreDetailBinding and ActivityStoreMapBinding.
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The close time is checked before the open time, so a layout missing both reports only
      // tv_close_store_time.
      id = R.id.tv_close_store_time;
      TextView tvCloseStoreTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseStoreTime == null) {
        break missingId;
      }

      id = R.id.tv_open_store_time;
      TextView tvOpenStoreTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenStoreTime == null) {
        break missingId;
      }

      // findChildViewById searches all descendants below the ScrollView, so these views may sit
      // deep inside its single child.
      return new ActivityStoreRegisterBinding((ScrollView) rootView, etContactInfo, etDetailAddress,
          etStoreBriefIntro, etStoreName, layoutBusinessLicense, layoutFullPic, layoutHeader,
          layoutLabel, recyclerViewPics, tvAddress, tvCloseStoreTime, tvOpenStoreTime);
    }
    // id here is the last one assigned before the break, i.e. the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the package:type/name string from getResourceName. A
    // missing view therefore surfaces as a NullPointerException, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Abstract binding for activity_person_collection_detail, holding final references to the list,
 * its refresh layout, a StatusBarPlaceholderView and a TitleView, all set once in the constructor.
 * Callers obtain it by inflating the layout, optionally into a parent, or by binding a view
 * already inflated from it; both routes go through ViewDataBinding with this layout's id and
 * either a given or the default component.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;
import com.peltanix.science.view.StatusBarPlaceholderView;
import com.peltanix.science.view.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.activity_person_collection_detail: the member list under a transparent
 * status bar and title.
 */
public abstract class ActivityPersonCollectionDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StatusBarPlaceholderView statusBar;

  @NonNull
  public final TitleView titleView;

  /**
   * Views arrive as recyclerView, refreshLayout, statusBar, titleView; each has its own type, so a
   * subclass passing them out of order fails to compile.
   */
  protected ActivityPersonCollectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, StatusBarPlaceholderView statusBar, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBar = statusBar;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityPersonCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; with attachToRoot false, root only supplies layout
    // parameters, and only when it is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonCollectionDetailBinding>inflateInternal(inflater, R.layout.activity_person_collection_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but with no parent, so the view is returned unattached.
    return ViewDataBinding.<ActivityPersonCollectionDetailBinding>inflateInternal(inflater, R.layout.activity_person_collection_detail, null, false, component);
  }

  public static ActivityPersonCollectionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonCollectionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_person_collection_detail inflation for the cast to
    // this type to hold.
    return (ActivityPersonCollectionDetailBinding)bind(component, view, R.layout.activity_person_collection_detail);
  }
}

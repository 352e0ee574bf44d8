/*
 * Gives typed access to the two views of the item_dynamic_find_group layout: a banner view and a
 * horizontal list. Callers get an instance from an inflate method, which builds the layout, or
 * from bind, which wraps a view that already exists. Each non-deprecated overload adds the default
 * binding component and calls the matching deprecated overload. A subclass finds both views and
 * passes them to the protected constructor.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;
import com.peltanix.science.view.BannerView;
import com.peltanix.science.view.dynamic.HorizontalRecyclerView;

public abstract class ItemDynamicFindGroupBinding extends ViewDataBinding {
  @NonNull
  public final BannerView banner;

  @NonNull
  public final HorizontalRecyclerView rv;

  /**
   * Stores banner and rv as given; _localFieldCount, the number of observed fields tracked, goes
   * straight to the base class.
   */
  protected ItemDynamicFindGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView banner, HorizontalRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.rv = rv;
  }

  @NonNull
  public static ItemDynamicFindGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is the one DataBindingUtil currently holds, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemDynamicFindGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_dynamic_find_group; if attachToRoot is false, root supplies layout parameters
    // only and the view is not added to it.
    return ViewDataBinding.<ItemDynamicFindGroupBinding>inflateInternal(inflater, R.layout.item_dynamic_find_group, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicFindGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemDynamicFindGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the view comes back detached with default layout parameters.
    return ViewDataBinding.<ItemDynamicFindGroupBinding>inflateInternal(inflater, R.layout.item_dynamic_find_group, null, false, component);
  }

  @NonNull
  public static ItemDynamicFindGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static ItemDynamicFindGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class; the cast assumes the view was inflated from
    // item_dynamic_find_group.
    return (ItemDynamicFindGroupBinding)bind(component, view, R.layout.item_dynamic_find_group);
  }
}

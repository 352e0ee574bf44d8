/*
 * Wraps the item_dynamic_follow_person layout and exposes its single horizontal list rv as a
 * public field. The inflate overloads differ only in whether a parent and attach flag are given
 * and whether the caller supplies a component. Those without a component use DataBindingUtil's
 * default and delegate to the deprecated forms, which call ViewDataBinding.inflateInternal with
 * this layout id. bind performs the same lookup on a view that already exists.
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
import com.peltanix.science.view.dynamic.HorizontalRecyclerView;

public abstract class ItemDynamicFollowPersonBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalRecyclerView rv;

  protected ItemDynamicFollowPersonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static ItemDynamicFollowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicFollowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the inflated root is added to parent, but the method still
    // returns the binding rather than the parent.
    return ViewDataBinding.<ItemDynamicFollowPersonBinding>inflateInternal(inflater, R.layout.item_dynamic_follow_person, parent, attachToParent, component);
  }

  @NonNull
  public static ItemDynamicFollowPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicFollowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicFollowPersonBinding>inflateInternal(inflater, R.layout.item_dynamic_follow_person, null, false, component);
  }

  /**
   * Shorthand that fills in the default component before delegating.
   */
  public static ItemDynamicFollowPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicFollowPersonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDynamicFollowPersonBinding)bind(component, view, R.layout.item_dynamic_follow_person);
  }
}

/*
 * Gives typed access to the item_dynamic_find_person layout: its LinearLayout itemParent and its
 * horizontal list rv, both held in public final fields. Static inflate overloads create the layout
 * and return the binding, while bind wraps a view that was inflated elsewhere. All of them route
 * to the base ViewDataBinding helpers with the same layout id, and the forms without a component
 * pass DataBindingUtil's default one.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;
import com.peltanix.science.view.dynamic.HorizontalRecyclerView;

public abstract class ItemDynamicFindPersonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemParent;

  @NonNull
  public final HorizontalRecyclerView rv;

  protected ItemDynamicFindPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemParent, HorizontalRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemParent = itemParent;
    this.rv = rv;
  }

  @NonNull
  public static ItemDynamicFindPersonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets inflation build layout params from it even when attachToParent is
    // false, which matters when a row is added to a list later.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicFindPersonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicFindPersonBinding>inflateInternal(inflater, R.layout.item_dynamic_find_person, parent, attachToParent, component);
  }

  @NonNull
  public static ItemDynamicFindPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicFindPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicFindPersonBinding>inflateInternal(inflater, R.layout.item_dynamic_find_person, null, false, component);
  }

  public static ItemDynamicFindPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicFindPersonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from item_dynamic_find_person, because the base
    // bind builds the binding for that layout id.
    return (ItemDynamicFindPersonBinding)bind(component, view, R.layout.item_dynamic_find_person);
  }
}

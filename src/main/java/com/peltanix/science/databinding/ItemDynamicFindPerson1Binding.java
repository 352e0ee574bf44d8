/*
 * Exposes the header TextView and the horizontal list of the item_dynamic_find_person1 layout as
 * public fields. Static factories either inflate that layout or attach to a view that was already
 * inflated. Every overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the same layout id, and the shorter overloads fill in DataBindingUtil's default component.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;
import com.peltanix.science.view.dynamic.HorizontalRecyclerView;

public abstract class ItemDynamicFindPerson1Binding extends ViewDataBinding {
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final HorizontalRecyclerView rv;

  /**
   * The views arrive already located, so this constructor only stores them. _localFieldCount tells
   * the base class how many observable fields it must track.
   */
  protected ItemDynamicFindPerson1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerTitle, HorizontalRecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerTitle = headerTitle;
    this.rv = rv;
  }

  @NonNull
  public static ItemDynamicFindPerson1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicFindPerson1Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicFindPerson1Binding>inflateInternal(inflater, R.layout.item_dynamic_find_person1, parent, attachToParent, component);
  }

  @NonNull
  public static ItemDynamicFindPerson1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicFindPerson1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false. The root therefore gets no layout params
    // from a container, and the caller must add it to a view hierarchy itself.
    return ViewDataBinding.<ItemDynamicFindPerson1Binding>inflateInternal(inflater, R.layout.item_dynamic_find_person1, null, false, component);
  }

  public static ItemDynamicFindPerson1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicFindPerson1Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDynamicFindPerson1Binding)bind(component, view, R.layout.item_dynamic_find_person1);
  }
}

/*
 * Exposes the AutoScrollRecyclerView of the item_dynamic_news layout as a typed field and gives
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each overload without a component argument forwards DataBindingUtil.getDefaultComponent(). Every
 * path therefore ends in inflateInternal or the base bind, keyed by R.layout.item_dynamic_news.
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
import com.peltanix.science.view.dynamic.AutoScrollRecyclerView;

public abstract class ItemDynamicNewsBinding extends ViewDataBinding {
  @NonNull
  public final AutoScrollRecyclerView asrv;

  protected ItemDynamicNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoScrollRecyclerView asrv) {
    // _localFieldCount tells the base how many observable fields it tracks; subclasses supply the
    // view found during mapping.
    super(_bindingComponent, _root, _localFieldCount);
    this.asrv = asrv;
  }

  @NonNull
  public static ItemDynamicNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers with no custom component share one path with the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_dynamic_news into root, attaching it only when attachToRoot is true,
    // and returns the binding made for it.
    return ViewDataBinding.<ItemDynamicNewsBinding>inflateInternal(inflater, R.layout.item_dynamic_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false leaves the new view detached, with no layout params
    // taken from any parent.
    return ViewDataBinding.<ItemDynamicNewsBinding>inflateInternal(inflater, R.layout.item_dynamic_news, null, false, component);
  }

  public static ItemDynamicNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding by layout id and returns a ViewDataBinding, which this cast
    // narrows.
    return (ItemDynamicNewsBinding)bind(component, view, R.layout.item_dynamic_news);
  }
}

/*
 * Binding for a layout with a pull-to-refresh list and an empty-state image but no title, exposed
 * as three typed final fields. The inflate overloads either attach to a parent or not, and all of
 * them reach inflateInternal with this layout's resource id. The bind overloads wrap a view that
 * is already inflated. The overloads without a component pass DataBindingUtil's default component.
 * The root view has no public field here; the concrete subclass keeps it privately.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LayoutRefreshWithEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView empty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The subclass supplies the views already cast from its bindings array; the fields are final, so
   * they are set only here.
   */
  protected LayoutRefreshWithEmptyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView empty, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static LayoutRefreshWithEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing null as parent with attachToParent false gives a detached root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshWithEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Uses this layout's resource id; inflateInternal builds the concrete binding registered for
    // it.
    return ViewDataBinding.<LayoutRefreshWithEmptyBinding>inflateInternal(inflater, R.layout.layout_refresh_with_empty, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutRefreshWithEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshWithEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching.
    return ViewDataBinding.<LayoutRefreshWithEmptyBinding>inflateInternal(inflater, R.layout.layout_refresh_with_empty, null, false, component);
  }

  public static LayoutRefreshWithEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRefreshWithEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind resolves the binding class from this layout id.
    return (LayoutRefreshWithEmptyBinding)bind(component, view, R.layout.layout_refresh_with_empty);
  }
}

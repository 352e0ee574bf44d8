/*
 * Binding for a layout that pairs a title view with a pull-to-refresh list and an empty-state
 * image inside a root constraint layout, and exposes each as a typed final field. The inflate
 * overloads either attach to a parent or not, and all of them reach inflateInternal with this
 * layout's resource id. The bind overloads wrap a view that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component, which makes them the usual entry
 * points.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;
import com.peltanix.science.view.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class LayoutRefreshTitleEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView empty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TitleView title;

  /**
   * The concrete subclass calls this with views it has already found; _localFieldCount is the
   * number of observed fields the base class tracks.
   */
  protected LayoutRefreshTitleEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView empty, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      ConstraintLayout root, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.root = root;
    this.title = title;
  }

  @NonNull
  public static LayoutRefreshTitleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing null as parent with attachToParent false gives a detached root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshTitleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal returns the concrete binding registered for this layout id, so the generic
    // type only fixes the return type.
    return ViewDataBinding.<LayoutRefreshTitleEmptyBinding>inflateInternal(inflater, R.layout.layout_refresh_title_empty, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutRefreshTitleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRefreshTitleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the four-argument form with no parent, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<LayoutRefreshTitleEmptyBinding>inflateInternal(inflater, R.layout.layout_refresh_title_empty, null, false, component);
  }

  public static LayoutRefreshTitleEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRefreshTitleEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the base bind looks up the binding registered for this layout id.
    return (LayoutRefreshTitleEmptyBinding)bind(component, view, R.layout.layout_refresh_title_empty);
  }
}

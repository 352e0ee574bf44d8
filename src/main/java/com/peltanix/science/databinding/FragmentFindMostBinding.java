/*
 * Holds the two views of fragment_find_most, a HorizontalRefreshLayout and a RecyclerView, and
 * gives the ways to reach them. The inflate methods create a new tree from the layout, and the
 * bind methods wrap a tree that was already inflated. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Every route ends in a
 * ViewDataBinding call with R.layout.fragment_find_most. The subclass sets both fields once,
 * through the constructor.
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
import com.peltanix.science.view.horizontalrefresh.HorizontalRefreshLayout;

/**
 * Binding for R.layout.fragment_find_most: a horizontal pull layout around one list.
 */
public abstract class FragmentFindMostBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HorizontalRefreshLayout refreshLayout;

  protected FragmentFindMostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, HorizontalRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentFindMostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root. When it is false, root only
    // supplies the layout params for the new tree's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindMostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFindMostBinding>inflateInternal(inflater, R.layout.fragment_find_most, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFindMostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFindMostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the returned root is not in any container yet.
    return ViewDataBinding.<FragmentFindMostBinding>inflateInternal(inflater, R.layout.fragment_find_most, null, false, component);
  }

  public static FragmentFindMostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFindMostBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a tree inflated from fragment_find_most, cast to this type.
    return (FragmentFindMostBinding)bind(component, view, R.layout.fragment_find_most);
  }
}

/*
 * Holds the six id views of fragment_home: a LinearLayout, a SmartRefreshLayout with its
 * RecyclerView, a status bar spacer, and two ImageViews for search and share. The inflate methods
 * create a new tree from R.layout.fragment_home, and the bind methods wrap a tree that was already
 * inflated. Each overload without a component passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. The fields are final and the constructor sets them once.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;
import com.peltanix.science.view.StatusBarPlaceholderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Here titleSearch is an ImageView, while FragmentCommunityBinding types its titleSearch as a
 * TextView. Code that serves both bindings cannot use the two fields the same way.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentHome;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView share;

  @NonNull
  public final StatusBarPlaceholderView statusBar;

  @NonNull
  public final ImageView titleSearch;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fragmentHome, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      ImageView share, StatusBarPlaceholderView statusBar, ImageView titleSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentHome = fragmentHome;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.share = share;
    this.statusBar = statusBar;
    this.titleSearch = titleSearch;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root. When it is false, root only
    // supplies the layout params for the new tree's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the returned root is not in any container yet.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a tree inflated from fragment_home, cast to this type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}

/*
 * Holds the nine id views of fragment_group_interact and gives the ways to reach them. The inflate
 * methods create a new tree from the layout, and the bind methods wrap a tree that was already
 * inflated. Each overload without a component passes DataBindingUtil.getDefaultComponent() to the
 * overload that takes one. Every route ends in a ViewDataBinding call with
 * R.layout.fragment_group_interact. The subclass sets every field once, through the constructor.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.fragment_group_interact: the message list with its empty view, and the
 * input bar with its picture/camera panel.
 */
public abstract class FragmentGroupInteractBinding extends ViewDataBinding {
  @NonNull
  public final ImageView add;

  @NonNull
  public final LinearLayout addMore;

  @NonNull
  public final ImageView emptyView;

  @NonNull
  public final TextView input;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout toCamera;

  @NonNull
  public final LinearLayout toPic;

  /**
   * Typed only as View, so any code that needs a subclass's methods has to cast it.
   */
  @NonNull
  public final View view;

  /**
   * The parameters follow the alphabetical order of the field names (add, addMore, emptyView, and
   * so on to view), not the order of the views in the layout. The subclass lines up each array
   * slot with its parameter.
   */
  protected FragmentGroupInteractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView add, LinearLayout addMore, ImageView emptyView, TextView input, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, LinearLayout toCamera, LinearLayout toPic, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addMore = addMore;
    this.emptyView = emptyView;
    this.input = input;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toCamera = toCamera;
    this.toPic = toPic;
    this.view = view;
  }

  @NonNull
  public static FragmentGroupInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root. When it is false, root only
    // supplies the layout params for the new tree's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupInteractBinding>inflateInternal(inflater, R.layout.fragment_group_interact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupInteractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the returned root is not in any container yet.
    return ViewDataBinding.<FragmentGroupInteractBinding>inflateInternal(inflater, R.layout.fragment_group_interact, null, false, component);
  }

  public static FragmentGroupInteractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupInteractBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a tree inflated from fragment_group_interact, cast to this type.
    return (FragmentGroupInteractBinding)bind(component, view, R.layout.fragment_group_interact);
  }
}

/*
 * Exposes the RecyclerView and SmartRefreshLayout of R.layout.fragment_person_dynamic as final
 * fields. The inflate overloads create the tree from that layout, and the bind overloads wrap a
 * tree already inflated. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * FragmentPersonDynamicBindingImpl supplies both views through the protected constructor.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentPersonDynamicBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Both views are stored as given; FragmentPersonDynamicBindingImpl reads them from slots 2 and 1
   * of its mapped array.
   */
  protected FragmentPersonDynamicBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentPersonDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters for the root; with true
    // the root is also added to parent.
    return ViewDataBinding.<FragmentPersonDynamicBinding>inflateInternal(inflater, R.layout.fragment_person_dynamic, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentPersonDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's layout_ attributes are dropped until the view is added to a
    // container.
    return ViewDataBinding.<FragmentPersonDynamicBinding>inflateInternal(inflater, R.layout.fragment_person_dynamic, null, false, component);
  }

  public static FragmentPersonDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_person_dynamic.
    return (FragmentPersonDynamicBinding)bind(component, view, R.layout.fragment_person_dynamic);
  }
}

/*
 * Gives typed access to the four views of the fragment_search_person layout: two lists, a refresh
 * container and a LinearLayout that holds the results. Callers get an instance from an inflate
 * method, which builds the layout, or from bind, which wraps an existing view. Each non-deprecated
 * overload adds the default binding component and calls the deprecated overload that takes it. A
 * subclass finds the views and passes them to the protected constructor in declaration order.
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
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentSearchPersonBinding extends ViewDataBinding {
  /**
   * recyclerResult and recyclerView share a type, so the constructor tells them apart only by
   * argument position.
   */
  @NonNull
  public final RecyclerView recyclerResult;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchResult;

  /**
   * Arguments are assigned in the same order as the fields, and the base class receives the
   * tracked observed-field count unchanged.
   */
  protected FragmentSearchPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerResult, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      LinearLayout searchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerResult = recyclerResult;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchResult = searchResult;
  }

  @NonNull
  public static FragmentSearchPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentSearchPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds fragment_search_person; when attachToRoot is false the new view takes
    // root's layout parameters but is not added to it.
    return ViewDataBinding.<FragmentSearchPersonBinding>inflateInternal(inflater, R.layout.fragment_search_person, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentSearchPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the view is returned detached, with default layout parameters.
    return ViewDataBinding.<FragmentSearchPersonBinding>inflateInternal(inflater, R.layout.fragment_search_person, null, false, component);
  }

  @NonNull
  public static FragmentSearchPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static FragmentSearchPersonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class wraps the view; the cast assumes the view was
    // inflated from fragment_search_person.
    return (FragmentSearchPersonBinding)bind(component, view, R.layout.fragment_search_person);
  }
}

/*
 * Gives typed access to the date label, list and pull-to-refresh container of the
 * fragment_quick_news layout. Callers get an instance either from an inflate method, which builds
 * the layout, or from bind, which wraps a view already built from it. Each non-deprecated overload
 * passes the default binding component on to a deprecated overload that takes the component
 * explicitly. A subclass finds the views and hands them to the protected constructor.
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
import com.peltanix.science.view.widgets.TextViewMedium;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentQuickNewsBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass found for this id, and never reassigned
   * after that.
   */
  @NonNull
  public final TextViewMedium day;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is the number of observed fields the binding tracks; it goes straight to the
   * base class, and the views arrive already cast to their types.
   */
  protected FragmentQuickNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewMedium day, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.day = day;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentQuickNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever DataBindingUtil currently holds as the default, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentQuickNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_quick_news into root and returns its binding; with
    // attachToRoot false, root only supplies layout parameters and the view stays detached.
    return ViewDataBinding.<FragmentQuickNewsBinding>inflateInternal(inflater, R.layout.fragment_quick_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuickNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentQuickNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached view with no parent layout parameters; the caller
    // must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentQuickNewsBinding>inflateInternal(inflater, R.layout.fragment_quick_news, null, false, component);
  }

  @NonNull
  public static FragmentQuickNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static FragmentQuickNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for a view built from fragment_quick_news; the layout id picks the binding
    // class, and the cast assumes the view really came from that layout.
    return (FragmentQuickNewsBinding)bind(component, view, R.layout.fragment_quick_news);
  }
}

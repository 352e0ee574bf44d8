/*
 * Abstract binding for the search-detail layout, exposing a FragmentContainerView, the root
 * LinearLayout, a SearchInputView and a TitleView as final fields set once in the protected
 * constructor. Its static inflate and bind overloads end in ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_search_detail. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent().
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
import androidx.fragment.app.FragmentContainerView;

import com.peltanix.science.R;
import com.peltanix.science.view.SearchInputView;
import com.peltanix.science.view.TitleView;

public abstract class ActivitySearchDetailBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SearchInputView search;

  @NonNull
  public final TitleView title;

  /**
   * Each argument is stored as given; the caller must pass the views in this parameter order,
   * since nothing here checks which view lands in which field.
   */
  protected ActivitySearchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView container, LinearLayout root, SearchInputView search, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.root = root;
    this.search = search;
    this.title = title;
  }

  @NonNull
  public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated tree joins root; with root null it stays
    // unattached.
    return ViewDataBinding.<ActivitySearchDetailBinding>inflateInternal(inflater, R.layout.activity_search_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root that the caller must add to a container.
    return ViewDataBinding.<ActivitySearchDetailBinding>inflateInternal(inflater, R.layout.activity_search_detail, null, false, component);
  }

  public static ActivitySearchDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view under activity_search_detail and casts it; the
    // cast holds only for views inflated from that layout.
    return (ActivitySearchDetailBinding)bind(component, view, R.layout.activity_search_detail);
  }
}

/*
 * Abstract binding for the search layout, with fourteen final fields for its views, including a
 * BannerView, a TagFlowLayout, a SearchInputView and the containers for history, category and
 * results. The protected constructor stores each view passed by the concrete subclass. The static
 * inflate and bind overloads resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_search, using DataBindingUtil.getDefaultComponent() when no component is
 * supplied.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;
import com.peltanix.science.view.BannerView;
import com.peltanix.science.view.SearchInputView;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final BannerView banner;

  @NonNull
  public final LinearLayout beforeSearch;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TagFlowLayout flow;

  @NonNull
  public final LinearLayout history1;

  @NonNull
  public final LinearLayout history2;

  @NonNull
  public final FrameLayout historyFl;

  @NonNull
  public final LinearLayout historyLl;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  /**
   * The layout's top LinearLayout, which the subclass receives as slot 0 of its binding array.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SearchInputView search;

  @NonNull
  public final LinearLayout searchCategory;

  @NonNull
  public final LinearLayout searchResult;

  @NonNull
  public final ScrollView sv;

  /**
   * Parameter order matches field order, and the subclass must pass views in exactly this
   * sequence; several share the type LinearLayout, so a swap would compile and bind the wrong
   * view.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView banner, LinearLayout beforeSearch, ImageView delete, TagFlowLayout flow,
      LinearLayout history1, LinearLayout history2, FrameLayout historyFl, LinearLayout historyLl,
      View line, LinearLayout root, SearchInputView search, LinearLayout searchCategory,
      LinearLayout searchResult, ScrollView sv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.beforeSearch = beforeSearch;
    this.delete = delete;
    this.flow = flow;
    this.history1 = history1;
    this.history2 = history2;
    this.historyFl = historyFl;
    this.historyLl = historyLl;
    this.line = line;
    this.root = root;
    this.search = search;
    this.searchCategory = searchCategory;
    this.searchResult = searchResult;
    this.sv = sv;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, matching the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the result is added to root; a null root leaves it unattached.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent null and attachToRoot false: the caller attaches the returned root itself.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for this view under activity_search; the cast
    // holds only for a view inflated from that layout.
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}

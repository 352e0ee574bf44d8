/*
 * Abstract binding for the science-news layout, exposing five views: an ImageView, the root
 * LinearLayout, a MagicIndicator, a TitleView and a ViewPager2, each assigned once in the
 * protected constructor. The static inflate and bind overloads route to
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_science_news, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import androidx.viewpager2.widget.ViewPager2;

import com.peltanix.science.R;
import com.peltanix.science.view.TitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityScienceNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView more;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TitleView title;

  @NonNull
  public final ViewPager2 vp;

  /**
   * The concrete subclass passes 0 for _localFieldCount and supplies every view already cast, so
   * this constructor only stores references.
   */
  protected ActivityScienceNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView more, LinearLayout root, MagicIndicator tabLayout, TitleView title, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.more = more;
    this.root = root;
    this.tabLayout = tabLayout;
    this.title = title;
    this.vp = vp;
  }

  @NonNull
  public static ActivityScienceNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the same result as the four-argument overload called with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScienceNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; with a null root
    // attachToRoot has no effect and the result stays detached.
    return ViewDataBinding.<ActivityScienceNewsBinding>inflateInternal(inflater, R.layout.activity_science_news, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScienceNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScienceNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is detached and the caller places it.
    return ViewDataBinding.<ActivityScienceNewsBinding>inflateInternal(inflater, R.layout.activity_science_news, null, false, component);
  }

  public static ActivityScienceNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScienceNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the base method finds or creates for this view; the view must come from
    // activity_science_news for the cast to hold.
    return (ActivityScienceNewsBinding)bind(component, view, R.layout.activity_science_news);
  }
}

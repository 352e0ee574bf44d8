/*
 * Abstract data binding for the activity_collection layout. It keeps one final reference for each
 * of four views, and it offers static inflate and bind factories. Each factory funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_collection. The
 * non-deprecated overloads supply DataBindingUtil.getDefaultComponent() as the component. The view
 * fields are assigned once in the constructor and never change afterwards.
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
import androidx.viewpager2.widget.ViewPager2;

import com.peltanix.science.R;
import com.peltanix.science.view.TitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityCollectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TitleView title;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Subclasses pass views already located in the inflated tree, in this parameter order;
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivityCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, MagicIndicator tabLayout, TitleView title, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.tabLayout = tabLayout;
    this.title = title;
    this.vp = vp;
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form. With attachToRoot false, root only supplies layout
    // parameters and the new view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root stays detached and the caller must add getRoot() to
    // a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCollectionBinding>inflateInternal(inflater, R.layout.activity_collection, null, false, component);
  }

  public static ActivityCollectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCollectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of an already inflated activity_collection layout; the generic result
    // is cast to this type.
    return (ActivityCollectionBinding)bind(component, view, R.layout.activity_collection);
  }
}

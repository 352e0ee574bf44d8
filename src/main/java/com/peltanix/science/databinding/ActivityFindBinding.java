/*
 * Holds final references to the root LinearLayout, a MagicIndicator, a TitleView and a ViewPager2
 * of the activity_find layout, with static inflate and bind factories around them. Every inflate
 * path ends at ViewDataBinding.inflateInternal with R.layout.activity_find, and bind wraps a tree
 * that already exists. A subclass locates the views and passes them through the protected
 * constructor, which stores each once.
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

public abstract class ActivityFindBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TitleView title;

  @NonNull
  public final ViewPager2 vp;

  /**
   * The subclass passes slot 0 as root, slot 2 as tabLayout, slot 1 as title and slot 3 as vp,
   * matching this parameter order.
   */
  protected ActivityFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout root, MagicIndicator tabLayout, TitleView title, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.tabLayout = tabLayout;
    this.title = title;
    this.vp = vp;
  }

  /**
   * Uses the default component; attachToRoot true adds the tree to root, false uses root only for
   * layout params.
   */
  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindBinding>inflateInternal(inflater, R.layout.activity_find, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, leaving the returned root without parent layout
   * params.
   */
  @NonNull
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFindBinding>inflateInternal(inflater, R.layout.activity_find, null, false, component);
  }

  /**
   * Expects the root of an inflated activity_find layout; the returned binding is cast to this
   * type.
   */
  public static ActivityFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFindBinding)bind(component, view, R.layout.activity_find);
  }
}

/*
 * Holds the five id views of the Community tab layout and gives two ways to get them. The inflate
 * methods build a new view tree from R.layout.fragment_community, and the bind methods wrap a tree
 * that was already inflated. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. So every route ends in a
 * ViewDataBinding call with the same layout id. The view fields are final and set once in the
 * constructor, which receives views the subclass has already found and cast.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.peltanix.science.R;
import com.peltanix.science.view.StatusBarPlaceholderView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_community: the status bar spacer, the search entry, the share
 * button, the tab strip and the pager of the Community tab.
 */
public abstract class FragmentCommunityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView share;

  @NonNull
  public final StatusBarPlaceholderView statusBar;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TextView titleSearch;

  @NonNull
  public final ViewPager2 vp;

  protected FragmentCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView share, StatusBarPlaceholderView statusBar, MagicIndicator tabLayout, TextView titleSearch, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.share = share;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.titleSearch = titleSearch;
    this.vp = vp;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root. When it is false, root only
    // supplies the layout params for the new tree's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with no attaching means the returned root is not in any container yet,
    // so the caller must add it.
    return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, null, false, component);
  }

  public static FragmentCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a tree inflated from fragment_community, cast to this type.
    return (FragmentCommunityBinding)bind(component, view, R.layout.fragment_community);
  }
}

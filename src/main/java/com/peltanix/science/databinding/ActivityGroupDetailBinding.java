/*
 * Holds typed references to the views of the activity_group_detail layout and offers static
 * factories that inflate that layout or wrap a view already inflated from it. The inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads that take one. Those pass R.layout.activity_group_detail to
 * ViewDataBinding, which returns the concrete subclass that fills the fields. Every field is final
 * and set once in the constructor, so the references stay fixed for the life of the binding.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.peltanix.science.R;
import com.peltanix.science.view.BannerView;
import com.peltanix.science.view.ExpandableTextView;
import com.peltanix.science.view.StatusBarPlaceholderView;
import com.peltanix.science.view.TitleView;
import com.peltanix.science.view.link.FollowGroupView;
import com.peltanix.science.view.widgets.TextViewMedium;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final View add;

  @NonNull
  public final TextViewMedium addGroup;

  @NonNull
  public final View addImg;

  @NonNull
  public final LinearLayout addMore;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final View bg;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final ExpandableTextView desc;

  @NonNull
  public final TextView emptyDesc1;

  @NonNull
  public final TextView emptyDesc2;

  @NonNull
  public final TextView emptyDesc3;

  @NonNull
  public final TextView emptyDesc4;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyQuit;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FollowGroupView followView;

  @NonNull
  public final ConstraintLayout headerBodyContent;

  @NonNull
  public final LinearLayout headerBodyEmpty;

  @NonNull
  public final TextView input;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final TextView lookMore;

  @NonNull
  public final TextViewMedium namagerGroup;

  @NonNull
  public final TextViewMedium name;

  @NonNull
  public final TextView numDynamic;

  @NonNull
  public final TextView numMember;

  /**
   * The subclass fills this from slot 0, so it is the layout's outermost view, and its tag is the
   * one the subclass clears.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Despite its name, this is an inner CoordinatorLayout taken from slot 2, not the layout root;
   * the outer view is parentView.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final View shadow;

  @NonNull
  public final StatusBarPlaceholderView statusBar;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final LinearLayout toCamera;

  @NonNull
  public final LinearLayout toPic;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Takes one view per field in alphabetical field order and stores each as given, without checks;
   * the subclass supplies them from its mapped array, and _localFieldCount tells the base class
   * how many observable fields it must track.
   */
  protected ActivityGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View add, TextViewMedium addGroup, View addImg, LinearLayout addMore, AppBarLayout appBar,
      BannerView banner, View bg, LinearLayout bottom, ExpandableTextView desc, TextView emptyDesc1,
      TextView emptyDesc2, TextView emptyDesc3, TextView emptyDesc4, ImageView emptyIv,
      TextView emptyQuit, FrameLayout fl1, FollowGroupView followView,
      ConstraintLayout headerBodyContent, LinearLayout headerBodyEmpty, TextView input,
      LinearLayout llNum, TextView lookMore, TextViewMedium namagerGroup, TextViewMedium name,
      TextView numDynamic, TextView numMember, ConstraintLayout parentView,
      RecyclerView recyclerView, CoordinatorLayout root, View shadow, StatusBarPlaceholderView statusBar,
      MagicIndicator tabLayout, TitleView titleView, LinearLayout toCamera, LinearLayout toPic,
      CollapsingToolbarLayout toolbarLayout, View view, ViewPager2 vp) {
    // The base class stores the component and root view first, and the view fields are assigned
    // after that.
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addGroup = addGroup;
    this.addImg = addImg;
    this.addMore = addMore;
    this.appBar = appBar;
    this.banner = banner;
    this.bg = bg;
    this.bottom = bottom;
    this.desc = desc;
    this.emptyDesc1 = emptyDesc1;
    this.emptyDesc2 = emptyDesc2;
    this.emptyDesc3 = emptyDesc3;
    this.emptyDesc4 = emptyDesc4;
    this.emptyIv = emptyIv;
    this.emptyQuit = emptyQuit;
    this.fl1 = fl1;
    this.followView = followView;
    this.headerBodyContent = headerBodyContent;
    this.headerBodyEmpty = headerBodyEmpty;
    this.input = input;
    this.llNum = llNum;
    this.lookMore = lookMore;
    this.namagerGroup = namagerGroup;
    this.name = name;
    this.numDynamic = numDynamic;
    this.numMember = numMember;
    this.parentView = parentView;
    this.recyclerView = recyclerView;
    this.root = root;
    this.shadow = shadow;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.toCamera = toCamera;
    this.toPic = toPic;
    this.toolbarLayout = toolbarLayout;
    this.view = view;
    this.vp = vp;
  }

  /**
   * Uses the default component; when attachToRoot is true the new hierarchy is added to root,
   * otherwise root only supplies layout parameters for the inflated view.
   */
  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates the fixed layout id with the given component and returns the binding
   * created for it, typed to this class.
   */
  @NonNull
  @Deprecated
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the result be returned without a cast.
    return ViewDataBinding.<ActivityGroupDetailBinding>inflateInternal(inflater, R.layout.activity_group_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new root is not attached and gets no layout parameters from
   * a parent.
   */
  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag match the single-argument overload above.
    return ViewDataBinding.<ActivityGroupDetailBinding>inflateInternal(inflater, R.layout.activity_group_detail, null, false, component);
  }

  /**
   * For a view that already holds the activity_group_detail hierarchy, for example one set through
   * setContentView, it uses the default component.
   */
  public static ActivityGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (ActivityGroupDetailBinding)bind(component, view, R.layout.activity_group_detail);
  }
}

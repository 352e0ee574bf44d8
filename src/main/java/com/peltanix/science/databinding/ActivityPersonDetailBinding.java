/*
 * Holds typed references to thirty-three views of activity_person_detail, from the app bar,
 * collapsing toolbar and ViewPager2 with its MagicIndicator to a bottom LinearLayout, so callers
 * reach them without findViewById. The static inflate and bind factories hand
 * R.layout.activity_person_detail and a data binding component to ViewDataBinding; the overloads
 * without a component use DataBindingUtil's default. A concrete subclass supplies the views
 * through the protected constructor.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.peltanix.science.R;
import com.peltanix.science.view.ExpandableTextView;
import com.peltanix.science.view.PersonAvatarView;
import com.peltanix.science.view.TitleView;
import com.peltanix.science.view.link.FollowView;
import com.peltanix.science.view.widgets.TextViewMedium;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed view references for the activity_person_detail layout; every field is final and set once,
 * when the constructor runs.
 */
public abstract class ActivityPersonDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout addressLl;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView authentication;

  @NonNull
  public final LinearLayout authenticationApply;

  @NonNull
  public final LinearLayout authenticationLl;

  @NonNull
  public final PersonAvatarView avatar;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final TextViewMedium bottomBtn;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomIv;

  @NonNull
  public final ExpandableTextView desc;

  @NonNull
  public final TextView descEmpty;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final FrameLayout flFlower;

  @NonNull
  public final FrameLayout flFlower1;

  @NonNull
  public final TextView flower;

  @NonNull
  public final LinearLayout flowerDesc;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followDesc;

  @NonNull
  public final FollowView followView;

  @NonNull
  public final TextView liked;

  @NonNull
  public final TextView likedDesc;

  @NonNull
  public final LinearLayout lldata;

  @NonNull
  public final LinearLayout lldataDesc;

  /**
   * name and bottomBtn are declared as TextViewMedium, a type distinct from the TextView fields.
   */
  @NonNull
  public final TextViewMedium name;

  @NonNull
  public final TextView position;

  /**
   * The layout's CoordinatorLayout root is exposed here as a public field; in the static inflate
   * methods the name root instead means the parent ViewGroup parameter.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * Like bottomIv, typed as plain View.
   */
  @NonNull
  public final View sendFlower;

  @NonNull
  public final LinearLayout sendMsg;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Parameters are sorted by field name; many share a type (nine TextViews and nine
   * LinearLayouts), so a subclass that swaps two of the same type still compiles but fills fields
   * with the wrong views.
   */
  protected ActivityPersonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, LinearLayout addressLl, AppBarLayout appBar, TextView authentication, LinearLayout authenticationApply, LinearLayout authenticationLl, PersonAvatarView avatar, LinearLayout bottom, TextViewMedium bottomBtn, View bottomIv, ExpandableTextView desc, TextView descEmpty, LinearLayout edit, FrameLayout flFlower, FrameLayout flFlower1, TextView flower, LinearLayout flowerDesc, TextView follow, TextView followDesc, FollowView followView, TextView liked, TextView likedDesc, LinearLayout lldata, LinearLayout lldataDesc, TextViewMedium name, TextView position, CoordinatorLayout root, View sendFlower, LinearLayout sendMsg, MagicIndicator tabLayout, TitleView titleView, CollapsingToolbarLayout toolbarLayout, ViewPager2 vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.addressLl = addressLl;
    this.appBar = appBar;
    this.authentication = authentication;
    this.authenticationApply = authenticationApply;
    this.authenticationLl = authenticationLl;
    this.avatar = avatar;
    this.bottom = bottom;
    this.bottomBtn = bottomBtn;
    this.bottomIv = bottomIv;
    this.desc = desc;
    this.descEmpty = descEmpty;
    this.edit = edit;
    this.flFlower = flFlower;
    this.flFlower1 = flFlower1;
    this.flower = flower;
    this.flowerDesc = flowerDesc;
    this.follow = follow;
    this.followDesc = followDesc;
    this.followView = followView;
    this.liked = liked;
    this.likedDesc = likedDesc;
    this.lldata = lldata;
    this.lldataDesc = lldataDesc;
    this.name = name;
    this.position = position;
    this.root = root;
    this.sendFlower = sendFlower;
    this.sendMsg = sendMsg;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.toolbarLayout = toolbarLayout;
    this.vp = vp;
  }

  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component; when attachToRoot is true the view is added to
    // root, and the binding is returned in both cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPersonDetailBinding>inflateInternal(inflater, R.layout.activity_person_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from one until the caller adds
    // it to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated overload: the parent is null and attach is false, so the returned view stands
    // alone.
    return ViewDataBinding.<ActivityPersonDetailBinding>inflateInternal(inflater, R.layout.activity_person_detail, null, false, component);
  }

  public static ActivityPersonDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_person_detail inflation for the cast to this type
    // to hold.
    return (ActivityPersonDetailBinding)bind(component, view, R.layout.activity_person_detail);
  }
}

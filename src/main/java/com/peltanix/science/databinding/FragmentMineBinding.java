/*
 * Holds typed, final references to the views of R.layout.fragment_mine, so callers reach them
 * without looking views up by id. The inflate overloads build that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree that is already
 * inflated. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A
 * concrete subclass such as FragmentMineBindingImpl calls the protected constructor with every
 * view already found and cast, and each field is assigned once there.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;
import com.peltanix.science.view.BannerView;
import com.peltanix.science.view.PersonAvatarView;
import com.peltanix.science.view.StatusBarPlaceholderView;
import com.peltanix.science.view.widgets.TextViewMedium;

/**
 * Abstract because executeBindings and the dirty-flag methods of ViewDataBinding are left to a
 * subclass such as FragmentMineBindingImpl.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreement;

  @NonNull
  public final LinearLayout agreementLl;

  @NonNull
  public final PersonAvatarView avatar;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final ImageView feedback;

  @NonNull
  public final TextView flower;

  @NonNull
  public final LinearLayout flowerDesc;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followDesc;

  /**
   * Root of the layout. FragmentMineBindingImpl fills it from slot 0 of the mapped array, the one
   * slot that sViewsWithIds does not assign by id.
   */
  @NonNull
  public final ConstraintLayout fragmentMine;

  @NonNull
  public final ImageView go;

  @NonNull
  public final LinearLayout group;

  /**
   * Typed only as View, so a caller must cast it before using any subclass methods.
   */
  @NonNull
  public final View icon;

  @NonNull
  public final TextView icp;

  @NonNull
  public final TextView liked;

  @NonNull
  public final TextView likedDesc;

  @NonNull
  public final ImageView live;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout lldata;

  @NonNull
  public final LinearLayout lldataDesc;

  @NonNull
  public final TextView look;

  @NonNull
  public final TextView lookMore;

  @NonNull
  public final TextView peltanixLaboratory;

  @NonNull
  public final LinearLayout peltanixLaboratoryLl1;

  @NonNull
  public final LinearLayout peltanixLaboratoryLl2;

  @NonNull
  public final ImageView more;

  @NonNull
  public final FrameLayout msg;

  @NonNull
  public final LinearLayout msgContent;

  @NonNull
  public final ConstraintLayout msgEmpty;

  @NonNull
  public final TextViewMedium msgName;

  @NonNull
  public final LinearLayout myCollection;

  @NonNull
  public final LinearLayout myDynamic;

  @NonNull
  public final LinearLayout myGroup;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView news;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView privacy;

  @NonNull
  public final ImageView quit;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView status;

  @NonNull
  public final StatusBarPlaceholderView statusBar;

  @NonNull
  public final ImageView thesis;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextViewMedium titleView;

  /**
   * The parameter order must match the argument order in the subclass constructor. Two parameters
   * of the same type swapped there would still compile but put views into the wrong fields.
   * _localFieldCount is the number of observable fields the base class tracks, and
   * FragmentMineBindingImpl passes 0.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreement, LinearLayout agreementLl, PersonAvatarView avatar, BannerView banner,
      ImageView feedback, TextView flower, LinearLayout flowerDesc, TextView follow,
      TextView followDesc, ConstraintLayout fragmentMine, ImageView go, LinearLayout group,
      View icon, TextView icp, TextView liked, TextView likedDesc, ImageView live,
      LinearLayout llInfo, LinearLayout lldata, LinearLayout lldataDesc, TextView look,
      TextView lookMore, TextView peltanixLaboratory, LinearLayout peltanixLaboratoryLl1,
      LinearLayout peltanixLaboratoryLl2, ImageView more, FrameLayout msg, LinearLayout msgContent,
      ConstraintLayout msgEmpty, TextViewMedium msgName, LinearLayout myCollection,
      LinearLayout myDynamic, LinearLayout myGroup, TextView name, ImageView news,
      NestedScrollView nsv, TextView privacy, ImageView quit, ImageView share, TextView status,
      StatusBarPlaceholderView statusBar, ImageView thesis, ConstraintLayout title,
      TextViewMedium titleView) {
    // The base constructor runs before any assignment below, so every view field is still null
    // while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreement = agreement;
    this.agreementLl = agreementLl;
    this.avatar = avatar;
    this.banner = banner;
    this.feedback = feedback;
    this.flower = flower;
    this.flowerDesc = flowerDesc;
    this.follow = follow;
    this.followDesc = followDesc;
    this.fragmentMine = fragmentMine;
    this.go = go;
    this.group = group;
    this.icon = icon;
    this.icp = icp;
    this.liked = liked;
    this.likedDesc = likedDesc;
    this.live = live;
    this.llInfo = llInfo;
    this.lldata = lldata;
    this.lldataDesc = lldataDesc;
    this.look = look;
    this.lookMore = lookMore;
    this.peltanixLaboratory = peltanixLaboratory;
    this.peltanixLaboratoryLl1 = peltanixLaboratoryLl1;
    this.peltanixLaboratoryLl2 = peltanixLaboratoryLl2;
    this.more = more;
    this.msg = msg;
    this.msgContent = msgContent;
    this.msgEmpty = msgEmpty;
    this.msgName = msgName;
    this.myCollection = myCollection;
    this.myDynamic = myDynamic;
    this.myGroup = myGroup;
    this.name = name;
    this.news = news;
    this.nsv = nsv;
    this.privacy = privacy;
    this.quit = quit;
    this.share = share;
    this.status = status;
    this.statusBar = statusBar;
    this.thesis = thesis;
    this.title = title;
    this.titleView = titleView;
  }

  /**
   * Inflates against parent, so the root gets parent's layout parameters. With attachToParent true
   * the root is also added to parent, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine through DataBindingUtil with the given
    // component. It returns the binding created for that layout, typed by the explicit type
    // argument.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_ attributes from the XML are
    // not applied until the caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View view) {
    // For a tree inflated elsewhere. The view passed must be the root of an inflation of
    // fragment_mine.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind looks up the binding for the layout id fragment_mine. The cast to
    // FragmentMineBinding relies on that same id.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}

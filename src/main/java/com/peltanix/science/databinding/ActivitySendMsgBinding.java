/*
 * Holds typed references to the fourteen views of activity_send_msg, which include the header, the
 * message list inside its refresh layout, the input row and the attach options. The static inflate
 * overloads create that layout through ViewDataBinding.inflateInternal, and the bind overloads
 * wrap an existing view with the same layout id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The protected constructor is the only place the fields
 * are set, and a subclass must supply every view in its parameter order.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;
import com.peltanix.science.view.PersonAvatarView;
import com.peltanix.science.view.StatusBarPlaceholderView;
import com.peltanix.science.view.widgets.TextViewMedium;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed view references for the activity_send_msg layout; every field is final and set once,
 * when the constructor runs.
 */
public abstract class ActivitySendMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView add;

  @NonNull
  public final LinearLayout addMore;

  @NonNull
  public final PersonAvatarView avatar;

  @NonNull
  public final TextView input;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextViewMedium name;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SmartRefreshLayout comes from the com.scwang refresh library, so pull-to-refresh and load-more
   * behaviour is set up on this object rather than on recyclerView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView send;

  @NonNull
  public final StatusBarPlaceholderView statusBar;

  @NonNull
  public final LinearLayout toCamera;

  @NonNull
  public final LinearLayout toPic;

  /**
   * It is typed only as View, so callers reach just the base View methods unless they cast it.
   */
  @NonNull
  public final View view;

  /**
   * The view parameters run in alphabetical order of field name, so a subclass passing toPic where
   * toCamera is expected would compile and swap the two fields.
   */
  protected ActivitySendMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView add, LinearLayout addMore, PersonAvatarView avatar, TextView input, LinearLayout llTitle, TextViewMedium name, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, ConstraintLayout root, TextView send, StatusBarPlaceholderView statusBar, LinearLayout toCamera, LinearLayout toPic, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.addMore = addMore;
    this.avatar = avatar;
    this.input = input;
    this.llTitle = llTitle;
    this.name = name;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.root = root;
    this.send = send;
    this.statusBar = statusBar;
    this.toCamera = toCamera;
    this.toPic = toPic;
    this.view = view;
  }

  @NonNull
  public static ActivitySendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass straight to the four-argument overload, and with true the
    // inflated ConstraintLayout is added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySendMsgBinding>inflateInternal(inflater, R.layout.activity_send_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // This path has no parent, so the returned layout is detached until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means no parent layout parameters are applied to the new root view.
    return ViewDataBinding.<ActivitySendMsgBinding>inflateInternal(inflater, R.layout.activity_send_msg, null, false, component);
  }

  public static ActivitySendMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendMsgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks the binding up by R.layout.activity_send_msg, and the cast is valid only
    // for a view inflated from that layout.
    return (ActivitySendMsgBinding)bind(component, view, R.layout.activity_send_msg);
  }
}

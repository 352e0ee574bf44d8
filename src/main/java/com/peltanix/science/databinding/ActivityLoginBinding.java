/*
 * Abstract binding for the activity_login layout that holds final references to seven of its
 * views, set once by the constructor, and offers static factories that either inflate the layout
 * or wrap a view already inflated from it. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to their deprecated counterparts, which call into
 * ViewDataBinding with R.layout.activity_login.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

/**
 * Binding for R.layout.activity_login: the body the SMS form goes into, skip, WeChat login and the one-key page's buttons.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout body;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView tvOtherPhone;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView wechat;

  /**
   * A subclass must pass the views in this exact order; all but body and llBack are TextViews, so
   * swapping two of them still compiles but binds the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout body, LinearLayout llBack, TextView phone, TextView skip, TextView tvOtherPhone, TextView tvRegister, TextView wechat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.llBack = llBack;
    this.phone = phone;
    this.skip = skip;
    this.tvOtherPhone = tvOtherPhone;
    this.tvRegister = tvRegister;
    this.wechat = wechat;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root's XML layout parameters are not applied until the
    // caller adds the view to a container.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_login inflation for the cast to this type to hold.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}

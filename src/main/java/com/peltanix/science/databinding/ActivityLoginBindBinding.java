/*
 * Abstract holder of eleven typed view references for R.layout.activity_login_bind, filled once by
 * the subclass constructor. The static inflate overloads create new views and the bind overloads
 * wrap existing ones, both through ViewDataBinding. Forms without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;
import com.peltanix.science.view.TitleView;

/**
 * Binding for R.layout.activity_login_bind: phone, code and agreement of the SMS login and of the WeChat phone binding.
 */
public abstract class ActivityLoginBindBinding extends ViewDataBinding {
  @NonNull
  public final TextView areaCode;

  @NonNull
  public final EditText dialogPhone;

  @NonNull
  public final EditText dialogValidate;

  @NonNull
  public final TextView getValidate;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView otherLogin;

  @NonNull
  public final TextView protocol;

  @NonNull
  public final ImageView protocolIv;

  @NonNull
  public final LinearLayout protocolLl;

  /**
   * A plain TextView, distinct from titleView below, which is a TitleView.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TitleView titleView;

  /**
   * Takes eleven views after the local field count, in declaration order. A subclass passing two
   * TextViews in swapped order, say login and getValidate, would compile and silently assign each
   * to the other's field.
   */
  protected ActivityLoginBindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView areaCode, EditText dialogPhone, EditText dialogValidate, TextView getValidate, TextView login, TextView otherLogin, TextView protocol, ImageView protocolIv, LinearLayout protocolLl, TextView title, TitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaCode = areaCode;
    this.dialogPhone = dialogPhone;
    this.dialogValidate = dialogValidate;
    this.getValidate = getValidate;
    this.login = login;
    this.otherLogin = otherLogin;
    this.protocol = protocol;
    this.protocolIv = protocolIv;
    this.protocolLl = protocolLl;
    this.title = title;
    this.titleView = titleView;
  }

  @NonNull
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBindBinding>inflateInternal(inflater, R.layout.activity_login_bind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached layout, and layout params that a
    // parent would supply are not applied.
    return ViewDataBinding.<ActivityLoginBindBinding>inflateInternal(inflater, R.layout.activity_login_bind, null, false, component);
  }

  public static ActivityLoginBindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBindBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view rather than inflating; the cast assumes the binding created for this
    // layout id is an ActivityLoginBindBinding.
    return (ActivityLoginBindBinding)bind(component, view, R.layout.activity_login_bind);
  }
}

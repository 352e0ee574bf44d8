/*
 * Binding for the activity_force_quit layout that exposes no view fields, only what
 * ViewDataBinding itself provides. Its inflate overloads pass R.layout.activity_force_quit to
 * ViewDataBinding.inflateInternal, and bind wraps a tree that already exists; a subclass keeps the
 * root view itself.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public abstract class ActivityForceQuitBinding extends ViewDataBinding {
  /**
   * Takes no views, since the layout maps no ids to expose.
   */
  protected ActivityForceQuitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the tree joins root; with false root only provides layout params.
   */
  @NonNull
  public static ActivityForceQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForceQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForceQuitBinding>inflateInternal(inflater, R.layout.activity_force_quit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityForceQuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForceQuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForceQuitBinding>inflateInternal(inflater, R.layout.activity_force_quit, null, false, component);
  }

  /**
   * Expects the root of an inflated activity_force_quit layout, cast to this type.
   */
  public static ActivityForceQuitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForceQuitBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForceQuitBinding)bind(component, view, R.layout.activity_force_quit);
  }
}

/*
 * Exposes the quit text view of footer_group_manager and offers static ways to inflate that layout
 * or bind to a view inflated from it. The inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.footer_group_manager, and the bind overloads end in the base bind with the same
 * id. The overloads that omit the component use DataBindingUtil.getDefaultComponent(). The single
 * field is set only in the protected constructor.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

/**
 * Binding for R.layout.footer_group_manager: the leave-group button under a group's members.
 */
public abstract class FooterGroupManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView quit;

  /**
   * _localFieldCount goes unchanged to the base class, and quit is stored as given.
   */
  protected FooterGroupManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView quit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quit = quit;
  }

  @NonNull
  public static FooterGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing true adds the footer under root, and false returns it unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FooterGroupManagerBinding>inflateInternal(inflater, R.layout.footer_group_manager, root, attachToRoot, component);
  }

  @NonNull
  public static FooterGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the footer comes back detached and the caller places it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FooterGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the footer's root gets no layout parameters from a container.
    return ViewDataBinding.<FooterGroupManagerBinding>inflateInternal(inflater, R.layout.footer_group_manager, null, false, component);
  }

  public static FooterGroupManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterGroupManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup uses R.layout.footer_group_manager, so the cast holds only for a view inflated
    // from that layout.
    return (FooterGroupManagerBinding)bind(component, view, R.layout.footer_group_manager);
  }
}

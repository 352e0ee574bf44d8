/*
 * Holds references to nine views of the activity_group_modify layout and offers static factories
 * that inflate it or bind an existing view. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those call ViewDataBinding with
 * R.layout.activity_group_modify, which returns the concrete binding that supplies the views.
 * Every field is final and set once in the constructor.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public abstract class ActivityGroupModifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView create;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout flDesc;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView numDesc;

  @NonNull
  public final TextView numTitle;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  /**
   * Takes one view per field in alphabetical field order and stores each as given; the subclass
   * supplies them.
   */
  protected ActivityGroupModifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView create, EditText etDesc, EditText etTitle, LinearLayout flDesc, LinearLayout llTitle,
      TextView numDesc, TextView numTitle, LinearLayout root, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.create = create;
    this.etDesc = etDesc;
    this.etTitle = etTitle;
    this.flDesc = flDesc;
    this.llTitle = llTitle;
    this.numDesc = numDesc;
    this.numTitle = numTitle;
    this.root = root;
    this.title = title;
  }

  /**
   * Uses the default component; with attachToRoot true the new hierarchy is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityGroupModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupModifyBinding>inflateInternal(inflater, R.layout.activity_group_modify, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new root is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityGroupModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupModifyBinding>inflateInternal(inflater, R.layout.activity_group_modify, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_group_modify, using the default component.
   */
  public static ActivityGroupModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupModifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the plain ViewDataBinding that the base bind returns.
    return (ActivityGroupModifyBinding)bind(component, view, R.layout.activity_group_modify);
  }
}

/*
 * Holds final references to twelve views of the activity_group_create layout and offers static
 * inflate and bind factories for them. Only etDesc and etTitle are EditText; etCategory and etTip
 * are TextView, and image is a RadiusImageView. Every inflate overload passes
 * R.layout.activity_group_create to ViewDataBinding.inflateInternal, and bind wraps an already
 * inflated tree. A subclass supplies all twelve views once through the protected constructor.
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
import com.peltanix.science.view.RadiusImageView;
import com.peltanix.science.view.TitleView;

public abstract class ActivityGroupCreateBinding extends ViewDataBinding {
  @NonNull
  public final TextView create;

  @NonNull
  public final TextView etCategory;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final TextView etTip;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final RadiusImageView image;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView numDesc;

  @NonNull
  public final TextView numTitle;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitleView title;

  /**
   * The twelve views arrive in alphabetical field order, from create to title, and the base
   * constructor runs before any is stored; a subclass must pass them in this exact order, and
   * since several share the TextView or ImageView type a swap would still compile.
   */
  protected ActivityGroupCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView create, TextView etCategory, EditText etDesc, TextView etTip, EditText etTitle,
      RadiusImageView image, ImageView ivMore, ImageView ivSwitch, TextView numDesc,
      TextView numTitle, LinearLayout root, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.create = create;
    this.etCategory = etCategory;
    this.etDesc = etDesc;
    this.etTip = etTip;
    this.etTitle = etTitle;
    this.image = image;
    this.ivMore = ivMore;
    this.ivSwitch = ivSwitch;
    this.numDesc = numDesc;
    this.numTitle = numTitle;
    this.root = root;
    this.title = title;
  }

  /**
   * Uses the default component; attachToRoot true adds the tree to root, false uses root only for
   * layout params.
   */
  @NonNull
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupCreateBinding>inflateInternal(inflater, R.layout.activity_group_create, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so no parent layout params reach the root.
   */
  @NonNull
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupCreateBinding>inflateInternal(inflater, R.layout.activity_group_create, null, false, component);
  }

  /**
   * Expects the root of an inflated activity_group_create layout; the result is cast to this type.
   */
  public static ActivityGroupCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupCreateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupCreateBinding)bind(component, view, R.layout.activity_group_create);
  }
}

/*
 * Holds typed references to fourteen views of the activity_group_manager layout and provides
 * static factories that inflate it or bind an existing view. The overloads without a component
 * forward DataBindingUtil's default component to the deprecated overloads. Those call
 * ViewDataBinding with R.layout.activity_group_manager, which returns the concrete subclass that
 * fills these fields. Every field is final and is set only in the constructor.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;
import com.peltanix.science.view.RadiusImageView;
import com.peltanix.science.view.StatusBarPlaceholderView;
import com.peltanix.science.view.TitleView;

public abstract class ActivityGroupManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView category;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RadiusImageView image;

  @NonNull
  public final ImageView ivMoreCategory;

  @NonNull
  public final ImageView ivMoreDesc;

  @NonNull
  public final ImageView ivMoreImage;

  @NonNull
  public final ImageView ivMoreName;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView name;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Filled from slot 0 by the subclass, so it is the layout's outermost view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final StatusBarPlaceholderView statusBar;

  @NonNull
  public final TitleView title;

  /**
   * One parameter per field in alphabetical order; each value is stored as given.
   */
  protected ActivityGroupManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView category, TextView desc, RadiusImageView image,
      ImageView ivMoreCategory, ImageView ivMoreDesc, ImageView ivMoreImage, ImageView ivMoreName,
      ImageView ivSwitch, ImageView more, TextView name, RecyclerView recyclerView,
      ConstraintLayout root, StatusBarPlaceholderView statusBar, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.desc = desc;
    this.image = image;
    this.ivMoreCategory = ivMoreCategory;
    this.ivMoreDesc = ivMoreDesc;
    this.ivMoreImage = ivMoreImage;
    this.ivMoreName = ivMoreName;
    this.ivSwitch = ivSwitch;
    this.more = more;
    this.name = name;
    this.recyclerView = recyclerView;
    this.root = root;
    this.statusBar = statusBar;
    this.title = title;
  }

  /**
   * Uses the default component; with attachToRoot true the new hierarchy is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns the binding created for it.
    return ViewDataBinding.<ActivityGroupManagerBinding>inflateInternal(inflater, R.layout.activity_group_manager, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new root is not attached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupManagerBinding>inflateInternal(inflater, R.layout.activity_group_manager, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_group_manager, using the default component.
   */
  public static ActivityGroupManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the plain ViewDataBinding that the base bind returns.
    return (ActivityGroupManagerBinding)bind(component, view, R.layout.activity_group_manager);
  }
}

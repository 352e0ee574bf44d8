/*
 * Gives typed access to the four views of activity_self_info, either by inflating that layout or
 * by attaching to a view that is already inflated. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_self_info, and each bind overload ends in
 * the base bind with the same id. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent(). A subclass passes the found views to the protected
 * constructor, which stores them.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;
import com.peltanix.science.view.ExperienceLayout;
import com.peltanix.science.view.TitleView;

/**
 * Typed view references for the activity_self_info layout; every field is final and set once,
 * when the constructor runs.
 */
public abstract class ActivitySelfInfoBinding extends ViewDataBinding {
  @NonNull
  public final ExperienceLayout body;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView save;

  @NonNull
  public final TitleView title;

  /**
   * _localFieldCount goes unchanged to the base class, and the four views are stored as given with
   * no null check at this level.
   */
  protected ActivitySelfInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExperienceLayout body, LinearLayout root, TextView save, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.root = root;
    this.save = save;
    this.title = title;
  }

  @NonNull
  public static ActivitySelfInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot reach inflateInternal unchanged, so with attachToRoot true the new
    // layout is added under root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelfInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelfInfoBinding>inflateInternal(inflater, R.layout.activity_self_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelfInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // This path has no parent, so the result is never attached, and the caller must add
    // binding.getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelfInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // null with false returns a detached tree whose root carries no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivitySelfInfoBinding>inflateInternal(inflater, R.layout.activity_self_info, null, false, component);
  }

  public static ActivitySelfInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelfInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding by layout id, so the cast holds only when view was
    // inflated from activity_self_info.
    return (ActivitySelfInfoBinding)bind(component, view, R.layout.activity_self_info);
  }
}

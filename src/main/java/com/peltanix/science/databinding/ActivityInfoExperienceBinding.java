/*
 * Abstract binding that exposes the experience-info screen's three body containers, root layout,
 * save button and TitleView as public fields. Subclass constructors supply the views. Callers get
 * an instance either through the inflate overloads, which load R.layout.activity_info_experience,
 * or through bind on a view already inflated from it. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated variants.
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
import com.peltanix.science.view.TitleView;

/**
 * Typed view references for the activity_info_experience layout; every field is final and set once,
 * when the constructor runs.
 */
public abstract class ActivityInfoExperienceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout body1;

  @NonNull
  public final LinearLayout body2;

  @NonNull
  public final LinearLayout body3;

  /**
   * In the static inflate methods below, root is the parent ViewGroup parameter, not this field.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView save;

  @NonNull
  public final TitleView title;

  /**
   * The view parameters must arrive in this order; the subclass casts each one from its slot in
   * the bindings array before calling here.
   */
  protected ActivityInfoExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout body1, LinearLayout body2, LinearLayout body3, LinearLayout root, TextView save, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body1 = body1;
    this.body2 = body2;
    this.body3 = body3;
    this.root = root;
    this.save = save;
    this.title = title;
  }

  @NonNull
  public static ActivityInfoExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<ActivityInfoExperienceBinding>inflateInternal(inflater, R.layout.activity_info_experience, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInfoExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInfoExperienceBinding>inflateInternal(inflater, R.layout.activity_info_experience, null, false, component);
  }

  public static ActivityInfoExperienceBinding bind(@NonNull View view) {
    // Needs a view inflated from activity_info_experience; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInfoExperienceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityInfoExperienceBinding)bind(component, view, R.layout.activity_info_experience);
  }
}

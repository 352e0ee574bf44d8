/*
 * Holds final references to four views of the activity_experience layout, two LinearLayouts named
 * body and root, a TextView named save and a TitleView, and offers static inflate and bind
 * factories. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.activity_experience, while bind wraps an existing tree. A subclass fills the fields
 * once through the protected constructor.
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

public abstract class ActivityExperienceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout body;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView save;

  @NonNull
  public final TitleView title;

  /**
   * Parameters follow the field order, and the subclass casts its lookup slots in that same order,
   * so both must change together.
   */
  protected ActivityExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout body, LinearLayout root, TextView save, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.root = root;
    this.save = save;
    this.title = title;
  }

  /**
   * Delegates with the default component; attachToRoot true adds the tree to root, false uses root
   * only for layout params.
   */
  @NonNull
  public static ActivityExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExperienceBinding>inflateInternal(inflater, R.layout.activity_experience, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the returned root carries no parent layout
   * params.
   */
  @NonNull
  public static ActivityExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExperienceBinding>inflateInternal(inflater, R.layout.activity_experience, null, false, component);
  }

  /**
   * Expects the root of an already inflated activity_experience layout and casts the result to
   * this type.
   */
  public static ActivityExperienceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExperienceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExperienceBinding)bind(component, view, R.layout.activity_experience);
  }
}

/*
 * Exposes seven views of the item_interact layout as typed final fields, filled once by a subclass
 * constructor. The static inflate and bind overloads all reach inflateInternal or the base bind
 * with R.layout.item_interact. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the ones with a component are deprecated.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;
import com.peltanix.science.view.RadiusImageView;
import com.peltanix.science.view.link.PraiseView;

public abstract class ItemInteractBinding extends ViewDataBinding {
  @NonNull
  public final com.peltanix.science.view.PersonAvatarView avatar;
  @NonNull
  public final TextView content;
  @NonNull
  public final RadiusImageView image;
  @NonNull
  public final TextView name;
  @NonNull
  public final PraiseView praiseView;
  /**
   * Holds the layout's top ConstraintLayout; inside the static methods below, the name root means
   * the ViewGroup parameter, not this field.
   */
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final TextView time;

  /**
   * Arguments arrive already cast by the subclass, so their order must match this parameter list
   * exactly.
   */
  protected ItemInteractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.peltanix.science.view.PersonAvatarView avatar, TextView content, RadiusImageView image,
      TextView name, PraiseView praiseView, ConstraintLayout root, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.content = content;
    this.image = image;
    this.name = name;
    this.praiseView = praiseView;
    this.root = root;
    this.time = time;
  }

  @NonNull
  public static ItemInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into the given parent, attaching only if attachToRoot is true, and returns the
    // binding for R.layout.item_interact.
    return ViewDataBinding.<ItemInteractBinding>inflateInternal(inflater, R.layout.item_interact, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInteractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInteractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is returned unattached.
    return ViewDataBinding.<ItemInteractBinding>inflateInternal(inflater, R.layout.item_interact, null, false, component);
  }

  public static ItemInteractBinding bind(@NonNull View view) {
    // Uses the default component for binding an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInteractBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding that the base bind returns for this layout id.
    return (ItemInteractBinding)bind(component, view, R.layout.item_interact);
  }
}

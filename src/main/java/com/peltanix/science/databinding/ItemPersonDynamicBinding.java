/*
 * Exposes thirteen views of the item_person_dynamic layout as typed final fields and provides
 * static factories that inflate the layout or bind an existing view from it. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(), so each path ends in inflateInternal or
 * the base bind, keyed by R.layout.item_person_dynamic. The subclass constructor supplies the
 * views, already cast, in the parameter order shown here.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;
import com.peltanix.science.view.DynamicImageView;
import com.peltanix.science.view.widgets.TextViewMedium;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ItemPersonDynamicBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLl;

  /**
   * Typed only as View, so callers cast it themselves if they need a more specific type.
   */
  @NonNull
  public final View delete;

  @NonNull
  public final TagFlowLayout flow;

  /**
   * Also a plain View, like delete and researchIcon.
   */
  @NonNull
  public final View icon;

  @NonNull
  public final DynamicImageView image;

  @NonNull
  public final LinearLayout llUrl;

  /**
   * The LinearLayout with id parent_layout, which sits inside the root rather than being the root.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final View researchIcon;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextViewMedium title;

  @NonNull
  public final ImageView urlIv;

  @NonNull
  public final TextView urlTitle;

  /**
   * Positional parameters: a subclass must pass the views in exactly this order, because several
   * share a type (TextView, LinearLayout, View) and a swap would still compile.
   */
  protected ItemPersonDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, LinearLayout contentLl, View delete, TagFlowLayout flow, View icon,
      DynamicImageView image, LinearLayout llUrl, LinearLayout parentLayout, View researchIcon,
      TextView time, TextViewMedium title, ImageView urlIv, TextView urlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentLl = contentLl;
    this.delete = delete;
    this.flow = flow;
    this.icon = icon;
    this.image = image;
    this.llUrl = llUrl;
    this.parentLayout = parentLayout;
    this.researchIcon = researchIcon;
    this.time = time;
    this.title = title;
    this.urlIv = urlIv;
    this.urlTitle = urlTitle;
  }

  @NonNull
  public static ItemPersonDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<ItemPersonDynamicBinding>inflateInternal(inflater, R.layout.item_person_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPersonDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPersonDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false for attach returns a detached tree.
    return ViewDataBinding.<ItemPersonDynamicBinding>inflateInternal(inflater, R.layout.item_person_dynamic, null, false, component);
  }

  public static ItemPersonDynamicBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPersonDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the layout id; this narrows it.
    return (ItemPersonDynamicBinding)bind(component, view, R.layout.item_person_dynamic);
  }
}

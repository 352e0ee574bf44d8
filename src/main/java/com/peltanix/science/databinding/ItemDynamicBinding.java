/*
 * Gives typed access to the ten views of the item_dynamic layout: a title, body text, an image, a
 * tag flow, a link row with its icon and title, two plain marker views and the parent container.
 * An instance comes from an inflate method, which builds a new item view, or from bind, which
 * wraps an existing one. Each non-deprecated overload calls its deprecated twin with the default
 * binding component. A subclass resolves the views and passes them to the protected constructor in
 * field order.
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

public abstract class ItemDynamicBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TagFlowLayout flow;

  @NonNull
  public final DynamicImageView image;

  @NonNull
  public final LinearLayout llUrl;

  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Typed only as View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View placeholder;

  /**
   * Also a plain View; it is distinct from placeholder only by its argument position in the
   * constructor.
   */
  @NonNull
  public final View researchIcon;

  @NonNull
  public final TextViewMedium title;

  @NonNull
  public final ImageView urlIv;

  @NonNull
  public final TextView urlTitle;

  /**
   * Receives ten views already cast by the subclass, in the same order as the fields;
   * _localFieldCount goes to the base class unchanged.
   */
  protected ItemDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView content, TagFlowLayout flow, DynamicImageView image, LinearLayout llUrl,
      LinearLayout parentLayout, View placeholder, View researchIcon, TextViewMedium title,
      ImageView urlIv, TextView urlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.flow = flow;
    this.image = image;
    this.llUrl = llUrl;
    this.parentLayout = parentLayout;
    this.placeholder = placeholder;
    this.researchIcon = researchIcon;
    this.title = title;
    this.urlIv = urlIv;
    this.urlTitle = urlTitle;
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component that DataBindingUtil holds, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_dynamic; when attachToRoot is false, root lends layout parameters but the view
    // is not added to it.
    return ViewDataBinding.<ItemDynamicBinding>inflateInternal(inflater, R.layout.item_dynamic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view with default layout parameters; the caller
    // attaches it later.
    return ViewDataBinding.<ItemDynamicBinding>inflateInternal(inflater, R.layout.item_dynamic, null, false, component);
  }

  @NonNull
  public static ItemDynamicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static ItemDynamicBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class; the cast assumes the view was inflated from
    // item_dynamic.
    return (ItemDynamicBinding)bind(component, view, R.layout.item_dynamic);
  }
}

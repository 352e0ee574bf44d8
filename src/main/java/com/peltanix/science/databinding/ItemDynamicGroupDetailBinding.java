/*
 * Holds typed references to the fourteen named views of the item_dynamic_group_detail layout.
 * These range from the content text and delete icon to a tag flow, a DynamicImageView, a
 * related-person view, and a link row made of llUrl, urlIv and urlTitle. The constructor only
 * copies the views it receives into public final fields, and a subclass locates them. Static
 * inflate overloads build the layout and return its binding, and bind wraps an existing view. Each
 * calls a ViewDataBinding helper with this layout id, and the shorter forms use DataBindingUtil's
 * default component.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;
import com.peltanix.science.view.DynamicImageView;
import com.peltanix.science.view.DynamicRelatedPersonView;
import com.peltanix.science.view.widgets.TextViewMedium;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ItemDynamicGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TagFlowLayout flow;

  @NonNull
  public final DynamicImageView image;

  @NonNull
  public final LinearLayout llUrl;

  @NonNull
  public final LinearLayout parentLayout;

  /**
   * placeholder and researchIcon are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final DynamicRelatedPersonView relatedPerson;

  @NonNull
  public final View researchIcon;

  @NonNull
  public final FrameLayout self;

  @NonNull
  public final TextViewMedium title;

  @NonNull
  public final TextView toTop;

  @NonNull
  public final ImageView urlIv;

  @NonNull
  public final TextView urlTitle;

  /**
   * Several parameters share a type, such as the TextViews content, toTop and urlTitle or the two
   * LinearLayouts, so swapping them compiles without error. The argument order must therefore
   * match this parameter list exactly, or views land in the wrong fields.
   */
  protected ItemDynamicGroupDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, ImageView delete, TagFlowLayout flow,
      DynamicImageView image, LinearLayout llUrl, LinearLayout parentLayout, View placeholder,
      DynamicRelatedPersonView relatedPerson, View researchIcon, FrameLayout self,
      TextViewMedium title, TextView toTop, ImageView urlIv, TextView urlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.delete = delete;
    this.flow = flow;
    this.image = image;
    this.llUrl = llUrl;
    this.parentLayout = parentLayout;
    this.placeholder = placeholder;
    this.relatedPerson = relatedPerson;
    this.researchIcon = researchIcon;
    this.self = self;
    this.title = title;
    this.toTop = toTop;
    this.urlIv = urlIv;
    this.urlTitle = urlTitle;
  }

  @NonNull
  public static ItemDynamicGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicGroupDetailBinding>inflateInternal(inflater, R.layout.item_dynamic_group_detail, parent, attachToParent, component);
  }

  @NonNull
  public static ItemDynamicGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the item without a parent, so no layout params come from a container and the caller
    // must attach it.
    return ViewDataBinding.<ItemDynamicGroupDetailBinding>inflateInternal(inflater, R.layout.item_dynamic_group_detail, null, false, component);
  }

  public static ItemDynamicGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicGroupDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for view under this layout id, and the cast succeeds only if the view
    // was inflated from item_dynamic_group_detail.
    return (ItemDynamicGroupDetailBinding)bind(component, view, R.layout.item_dynamic_group_detail);
  }
}

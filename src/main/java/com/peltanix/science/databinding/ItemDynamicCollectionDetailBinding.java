/*
 * Gives typed access to the ten views of the item_dynamic_collection_detail layout: title, body,
 * image, tag flow, link row with icon and title, a related-person view, a plain marker view and
 * the parent container. Instances come from an inflate method, which builds the layout, or from
 * bind, which wraps an existing view. Each non-deprecated overload calls a deprecated overload
 * with the default binding component. The subclass finds the views and passes them to the
 * protected constructor, which assigns them in declaration order. Apart from the relatedPerson
 * field, the set of fields matches item_dynamic's binding, except that this one has no
 * placeholder.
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
import com.peltanix.science.view.DynamicRelatedPersonView;
import com.peltanix.science.view.widgets.TextViewMedium;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class ItemDynamicCollectionDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TagFlowLayout flow;

  @NonNull
  public final DynamicImageView image;

  @NonNull
  public final LinearLayout llUrl;

  /**
   * In the implementation this is the layout's root view itself, not a child of it.
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Typed as the app's own view class, so its methods can be called here without a cast.
   */
  @NonNull
  public final DynamicRelatedPersonView relatedPerson;

  /**
   * Only a plain View, so reaching anything beyond generic View behaviour requires a cast.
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
   * The ten views arrive already cast and are stored in parameter order; _localFieldCount goes to
   * the base class unchanged.
   */
  protected ItemDynamicCollectionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, TagFlowLayout flow, DynamicImageView image,
      LinearLayout llUrl, LinearLayout parentLayout, DynamicRelatedPersonView relatedPerson,
      View researchIcon, TextViewMedium title, ImageView urlIv, TextView urlTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.flow = flow;
    this.image = image;
    this.llUrl = llUrl;
    this.parentLayout = parentLayout;
    this.relatedPerson = relatedPerson;
    this.researchIcon = researchIcon;
    this.title = title;
    this.urlIv = urlIv;
    this.urlTitle = urlTitle;
  }

  @NonNull
  public static ItemDynamicCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's current default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemDynamicCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds item_dynamic_collection_detail; with attachToRoot false, root only lends layout
    // parameters and the view stays detached.
    return ViewDataBinding.<ItemDynamicCollectionDetailBinding>inflateInternal(inflater, R.layout.item_dynamic_collection_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDynamicCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemDynamicCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means no parent layout parameters, so the caller attaches and sizes the view.
    return ViewDataBinding.<ItemDynamicCollectionDetailBinding>inflateInternal(inflater, R.layout.item_dynamic_collection_detail, null, false, component);
  }

  @NonNull
  public static ItemDynamicCollectionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static ItemDynamicCollectionDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the layout id to pick the binding class; the cast assumes the view was inflated from
    // item_dynamic_collection_detail.
    return (ItemDynamicCollectionDetailBinding)bind(component, view, R.layout.item_dynamic_collection_detail);
  }
}

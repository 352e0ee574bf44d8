/*
 * Binds the item_dynamic_group_banner layout, whose only named view is an ImageView exposed as
 * image. Callers either inflate the layout through one of the four inflate overloads or wrap an
 * already inflated view with bind. Each path ends in a ViewDataBinding helper keyed by the same
 * layout id, which returns an instance of this type.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public abstract class ItemDynamicGroupBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * image arrives already looked up, because the subclass constructor finds it and passes it here.
   * The field is therefore set once and never changes.
   */
  protected ItemDynamicGroupBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ItemDynamicGroupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicGroupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemDynamicGroupBannerBinding>inflateInternal(inflater, R.layout.item_dynamic_group_banner, parent, attachToParent, component);
  }

  @NonNull
  public static ItemDynamicGroupBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDynamicGroupBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and a false attach flag, so the root is created detached from any
    // container.
    return ViewDataBinding.<ItemDynamicGroupBannerBinding>inflateInternal(inflater, R.layout.item_dynamic_group_banner, null, false, component);
  }

  public static ItemDynamicGroupBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDynamicGroupBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemDynamicGroupBannerBinding)bind(component, view, R.layout.item_dynamic_group_banner);
  }
}

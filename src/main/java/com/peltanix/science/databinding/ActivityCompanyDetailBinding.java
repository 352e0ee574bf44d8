/*
 * Abstract data binding for the activity_company_detail layout. It exposes fifteen final view
 * references: text fields, an image, a scroll container, four RelateLinearLayout sections and a
 * TitleView. Each static inflate or bind overload resolves to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_company_detail. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(), and the deprecated ones let the caller
 * choose the component. The fields are written once by the constructor, so holders of this binding
 * can cache them.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;
import com.peltanix.science.view.ExpandableTextView;
import com.peltanix.science.view.RadiusImageView;
import com.peltanix.science.view.RelateLinearLayout;
import com.peltanix.science.view.TitleView;
import com.peltanix.science.view.widgets.TextViewMedium;

public abstract class ActivityCompanyDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final LinearLayout body;

  @NonNull
  public final ExpandableTextView desc;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final RadiusImageView image;

  @NonNull
  public final TextViewMedium name;

  @NonNull
  public final RelateLinearLayout relatedArticle;

  @NonNull
  public final RelateLinearLayout relatedCompany;

  @NonNull
  public final RelateLinearLayout relatedMoney;

  @NonNull
  public final RelateLinearLayout relatedPerson;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView url;

  /**
   * Parameters are in alphabetical order of field name, from address to url. A subclass must pass
   * each view in exactly this position, because several share a type: five TextViews and four
   * RelateLinearLayouts. A swap would still compile but would bind the wrong widget.
   */
  protected ActivityCompanyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, LinearLayout body, ExpandableTextView desc, TextView fullName,
      RadiusImageView image, TextViewMedium name, RelateLinearLayout relatedArticle,
      RelateLinearLayout relatedCompany, RelateLinearLayout relatedMoney,
      RelateLinearLayout relatedPerson, FrameLayout root, ScrollView scrollView, TextView time,
      TitleView title, TextView url) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.body = body;
    this.desc = desc;
    this.fullName = fullName;
    this.image = image;
    this.name = name;
    this.relatedArticle = relatedArticle;
    this.relatedCompany = relatedCompany;
    this.relatedMoney = relatedMoney;
    this.relatedPerson = relatedPerson;
    this.root = root;
    this.scrollView = scrollView;
    this.time = time;
    this.title = title;
    this.url = url;
  }

  @NonNull
  public static ActivityCompanyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, optionally attaching it to root, and returns the
    // binding created for it.
    return ViewDataBinding.<ActivityCompanyDetailBinding>inflateInternal(inflater, R.layout.activity_company_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCompanyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not in any
    // hierarchy yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompanyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument path but with no parent, letting the caller pick the component.
    return ViewDataBinding.<ActivityCompanyDetailBinding>inflateInternal(inflater, R.layout.activity_company_detail, null, false, component);
  }

  public static ActivityCompanyDetailBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating one; view must be the root of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompanyDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns a general binding type, which is cast here; the cast depends on
    // the layout id matching this class.
    return (ActivityCompanyDetailBinding)bind(component, view, R.layout.activity_company_detail);
  }
}

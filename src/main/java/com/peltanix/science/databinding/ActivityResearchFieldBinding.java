/*
 * Abstract binding for the research-field layout: seven public final fields hold the views the
 * layout exposes, assigned once in the protected constructor that the concrete subclass calls
 * after mapping the view tree. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_research_field.
 * The overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;
import com.peltanix.science.view.TitleView;

public abstract class ActivityResearchFieldBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView category;

  @NonNull
  public final RecyclerView detail;

  /**
   * Holds the layout's top ConstraintLayout, the same view the subclass stores this binding on
   * through setRootTag.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout selected;

  @NonNull
  public final HorizontalScrollView selectedHsv;

  @NonNull
  public final TextView selectedTitle;

  @NonNull
  public final TitleView title;

  /**
   * _localFieldCount tells the base class how many observable fields to track; each view parameter
   * is stored unchanged in the field of the same name.
   */
  protected ActivityResearchFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView category, RecyclerView detail, ConstraintLayout root, LinearLayout selected,
      HorizontalScrollView selectedHsv, TextView selectedTitle, TitleView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.category = category;
    this.detail = detail;
    this.root = root;
    this.selected = selected;
    this.selectedHsv = selectedHsv;
    this.selectedTitle = selectedTitle;
    this.title = title;
  }

  @NonNull
  public static ActivityResearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this overload equal to the four-argument form with
    // whatever component DataBindingUtil has installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated tree is added to root; with root null, the
    // inflated layout's own layout params have no parent to be resolved against.
    return ViewDataBinding.<ActivityResearchFieldBinding>inflateInternal(inflater, R.layout.activity_research_field, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityResearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResearchFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<ActivityResearchFieldBinding>inflateInternal(inflater, R.layout.activity_research_field, null, false, component);
  }

  public static ActivityResearchFieldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResearchFieldBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or creates the binding for this view under the given layout id; the
    // cast assumes the view was inflated from activity_research_field.
    return (ActivityResearchFieldBinding)bind(component, view, R.layout.activity_research_field);
  }
}

/*
 * Abstract data binding for the activity_create_homepage layout. It offers thirteen final view
 * references, among them an EditText, a RecyclerView, two ImageViews and a TitleView, all under a
 * ConstraintLayout root. The static factories either inflate the layout or attach to an existing
 * tree, always through ViewDataBinding with R.layout.activity_create_homepage. The overloads
 * without a component fall back to DataBindingUtil.getDefaultComponent(). Every field is @NonNull
 * and final, set once when the binding is built.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.R;
import com.peltanix.science.view.TitleView;

public abstract class ActivityCreateHomepageBinding extends ViewDataBinding {
  @NonNull
  public final EditText et;

  @NonNull
  public final FrameLayout flSearch;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivGuide;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView search;

  @NonNull
  public final TextView searchResult;

  @NonNull
  public final TitleView title;

  @NonNull
  public final TextView toCreate;

  @NonNull
  public final TextView toCreateEmpty;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvTip;

  /**
   * Views are expected in alphabetical order of field name, from et to tvTip. Seven of them are
   * TextViews, so the compiler cannot catch a wrong position.
   */
  protected ActivityCreateHomepageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText et, FrameLayout flSearch, ImageView ivEmpty, ImageView ivGuide,
      RecyclerView recyclerView, ConstraintLayout root, TextView search, TextView searchResult,
      TitleView title, TextView toCreate, TextView toCreateEmpty, TextView tvGuide, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.et = et;
    this.flSearch = flSearch;
    this.ivEmpty = ivEmpty;
    this.ivGuide = ivGuide;
    this.recyclerView = recyclerView;
    this.root = root;
    this.search = search;
    this.searchResult = searchResult;
    this.title = title;
    this.toCreate = toCreate;
    this.toCreateEmpty = toCreateEmpty;
    this.tvGuide = tvGuide;
    this.tvTip = tvTip;
  }

  @NonNull
  public static ActivityCreateHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; root supplies layout parameters and receives the view
    // only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated form lets the caller pass its own component object.
    return ViewDataBinding.<ActivityCreateHomepageBinding>inflateInternal(inflater, R.layout.activity_create_homepage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCreateHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCreateHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is passed as null with attachToRoot false, so nothing is attached here.
    return ViewDataBinding.<ActivityCreateHomepageBinding>inflateInternal(inflater, R.layout.activity_create_homepage, null, false, component);
  }

  public static ActivityCreateHomepageBinding bind(@NonNull View view) {
    // For a view tree already inflated from activity_create_homepage.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCreateHomepageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast from the general binding type, which is valid only when view belongs to
    // this layout.
    return (ActivityCreateHomepageBinding)bind(component, view, R.layout.activity_create_homepage);
  }
}

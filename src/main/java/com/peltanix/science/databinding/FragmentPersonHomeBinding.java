/*
 * Gives typed access to the root FrameLayout, the NestedScrollView and the LinearLayout body of
 * R.layout.fragment_person_home. The inflate overloads build that layout, and the bind overloads
 * wrap one already inflated; both fall back to DataBindingUtil.getDefaultComponent() when no
 * component is passed. FragmentPersonHomeBindingImpl fills the three final fields through the
 * protected constructor.
 */
package com.peltanix.science.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltanix.science.R;

public abstract class FragmentPersonHomeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout body;

  /**
   * Separate from the _root constructor parameter, which goes to ViewDataBinding.
   * FragmentPersonHomeBindingImpl fills this field from slot 0, where mapBindings places the root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NestedScrollView sv;

  protected FragmentPersonHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout body, FrameLayout root, NestedScrollView sv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.root = root;
    this.sv = sv;
  }

  @NonNull
  public static FragmentPersonHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only lends layout parameters; with true the root is also
    // added to parent.
    return ViewDataBinding.<FragmentPersonHomeBinding>inflateInternal(inflater, R.layout.fragment_person_home, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentPersonHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPersonHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root's layout_ attributes are not applied until the view is placed in a
    // container.
    return ViewDataBinding.<FragmentPersonHomeBinding>inflateInternal(inflater, R.layout.fragment_person_home, null, false, component);
  }

  public static FragmentPersonHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPersonHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_person_home.
    return (FragmentPersonHomeBinding)bind(component, view, R.layout.fragment_person_home);
  }
}

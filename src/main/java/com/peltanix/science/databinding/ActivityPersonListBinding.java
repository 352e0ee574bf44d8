/*
 * Holds typed references to the four views of the person list layout, and provides static
 * factories that either inflate that layout or attach to a view already inflated from it.
 * Overloads without a component argument fetch DataBindingUtil's default component and forward to
 * the deprecated overloads. Those pass the layout id activity_person_list to ViewDataBinding and
 * cast the result. The references are final and are set once, in the constructor.
 */
package com.peltanix.science.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinder
 */
public abstract class ActivityPersonListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final com.peltanix.science.view.TitleView title;

    /**
     * Parameters come in the same alphabetical order as the fields. Since the fields are final and
     * assigned only here, each must receive the view for its name.
     */
    protected ActivityPersonListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.LinearLayout root
        , com.peltanix.science.view.TitleView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.root = root;
        this.title = title;
    }
    @NonNull
    public static ActivityPersonListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root
        , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root
        , boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent and attachToRoot go straight to the inflater. The cast assumes the layout
        // resolves to this binding type.
        return (ActivityPersonListBinding) ViewDataBinding.inflateInternal(inflater, com.peltanix.science.R.layout.activity_person_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPersonListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the view is inflated detached and attaching it is
        // left to the caller.
        return (ActivityPersonListBinding) ViewDataBinding.inflateInternal(inflater, com.peltanix.science.R.layout.activity_person_list, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityPersonListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPersonListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from activity_person_list instead of inflating it again.
        return (ActivityPersonListBinding)bind(bindingComponent, view, com.peltanix.science.R.layout.activity_person_list);
    }
}

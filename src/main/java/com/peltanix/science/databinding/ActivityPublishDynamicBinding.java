/*
 * Exposes the nineteen views of the publish layout as final, non-null fields, and supplies static
 * factories that inflate activity_publish_dynamic or bind a view already inflated from it. Each
 * factory without a component argument looks up DataBindingUtil's default component and forwards
 * to its deprecated overload. That overload calls ViewDataBinding with the layout id and casts the
 * result to this type. Because the fields are assigned once in the constructor, callers reach each
 * view directly.
 */
package com.peltanix.science.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinder
 *
 * Description: 发布动态
 */
public abstract class ActivityPublishDynamicBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bottom;
    /**
     * Typed only as View, so no widget-specific methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View bottomLine;
    @NonNull
    public final android.widget.LinearLayout changeImage;
    @NonNull
    public final android.widget.ImageView delete;
    @NonNull
    public final android.widget.EditText et;
    @NonNull
    public final android.widget.LinearLayout group;
    @NonNull
    public final com.peltanix.science.view.widgets.TextViewMedium groupName;
    /**
     * One of three StateImageTextView fields, along with linked and video.
     */
    @NonNull
    public final com.peltanix.science.view.StateImageTextView image;
    @NonNull
    public final com.peltanix.science.view.StateImageTextView linked;
    @NonNull
    public final android.widget.LinearLayout llUrl;
    @NonNull
    public final com.peltanix.science.view.NineGridViewAdd nineImageAdd;
    /**
     * Top-level ConstraintLayout. It shares its name with the factories' root parameter, which is
     * a separate parent ViewGroup.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final android.widget.LinearLayout selectGroup;
    @NonNull
    public final android.widget.TextView textNum;
    @NonNull
    public final com.peltanix.science.view.TitleView title;
    @NonNull
    public final android.widget.ImageView urlClose;
    @NonNull
    public final android.widget.ImageView urlIv;
    @NonNull
    public final android.widget.TextView urlTitle;
    @NonNull
    public final com.peltanix.science.view.StateImageTextView video;

    /**
     * The nineteen views follow the three ViewDataBinding arguments, in the same alphabetical
     * order as the fields. Swapping two arguments of the same type, such as the three
     * StateImageTextView ones, would still compile but bind the wrong view.
     */
    protected ActivityPublishDynamicBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottom
        , android.view.View bottomLine
        , android.widget.LinearLayout changeImage
        , android.widget.ImageView delete
        , android.widget.EditText et
        , android.widget.LinearLayout group
        , com.peltanix.science.view.widgets.TextViewMedium groupName
        , com.peltanix.science.view.StateImageTextView image
        , com.peltanix.science.view.StateImageTextView linked
        , android.widget.LinearLayout llUrl
        , com.peltanix.science.view.NineGridViewAdd nineImageAdd
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.LinearLayout selectGroup
        , android.widget.TextView textNum
        , com.peltanix.science.view.TitleView title
        , android.widget.ImageView urlClose
        , android.widget.ImageView urlIv
        , android.widget.TextView urlTitle
        , com.peltanix.science.view.StateImageTextView video
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottom = bottom;
        this.bottomLine = bottomLine;
        this.changeImage = changeImage;
        this.delete = delete;
        this.et = et;
        this.group = group;
        this.groupName = groupName;
        this.image = image;
        this.linked = linked;
        this.llUrl = llUrl;
        this.nineImageAdd = nineImageAdd;
        this.root = root;
        this.selectGroup = selectGroup;
        this.textNum = textNum;
        this.title = title;
        this.urlClose = urlClose;
        this.urlIv = urlIv;
        this.urlTitle = urlTitle;
        this.video = video;
    }
    @NonNull
    public static ActivityPublishDynamicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root
        , boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishDynamicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root
        , boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent and attachToRoot go straight to the inflater. The cast holds only if the
        // layout resolves to this binding class.
        return (ActivityPublishDynamicBinding) ViewDataBinding.inflateInternal(inflater, com.peltanix.science.R.layout.activity_publish_dynamic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPublishDynamicBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishDynamicBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so attaching the view is left to the caller.
        return (ActivityPublishDynamicBinding) ViewDataBinding.inflateInternal(inflater, com.peltanix.science.R.layout.activity_publish_dynamic, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityPublishDynamicBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPublishDynamicBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from activity_publish_dynamic instead of inflating a new
        // one.
        return (ActivityPublishDynamicBinding)bind(bindingComponent, view, com.peltanix.science.R.layout.activity_publish_dynamic);
    }
}

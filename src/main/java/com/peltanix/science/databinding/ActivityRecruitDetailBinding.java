/*
 * Holds forty final references to the views of the recruit detail layout, along with the static
 * factories that produce them. The factories either inflate activity_recruit_detail or bind a view
 * already inflated from it. Overloads without a component argument fetch DataBindingUtil's default
 * component and forward to the deprecated ones, which call ViewDataBinding with the layout id and
 * cast the result. No values are bound here, only view references. The field list and the
 * constructor parameters share one alphabetical order.
 */
package com.peltanix.science.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinder
 *
 * Description: 招聘/职位 详情
 */
public abstract class ActivityRecruitDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView address;
    /**
     * age and age1 are TextViews, while age2 is a plain View. The same TextView, TextView, View
     * pattern repeats for personNum, postTitle and year.
     */
    @NonNull
    public final android.widget.TextView age;
    @NonNull
    public final android.widget.TextView age1;
    @NonNull
    public final android.view.View age2;
    @NonNull
    public final android.widget.LinearLayout applyProcess;
    @NonNull
    public final com.peltanix.science.view.PersonAvatarView avatar;
    @NonNull
    public final android.widget.LinearLayout body;
    @NonNull
    public final android.widget.TextView btn;
    @NonNull
    public final android.widget.LinearLayout contact;
    @NonNull
    public final android.widget.TextView degree;
    /**
     * Typed as View rather than ImageView, like ivDegree and line, so image-specific methods need
     * a cast.
     */
    @NonNull
    public final android.view.View ivAddress;
    @NonNull
    public final android.view.View ivDegree;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout llAddress;
    @NonNull
    public final android.widget.LinearLayout llDegree;
    @NonNull
    public final android.widget.LinearLayout llResearch;
    @NonNull
    public final android.widget.LinearLayout llSchool;
    @NonNull
    public final android.widget.TextView lookMore;
    @NonNull
    public final android.widget.LinearLayout money;
    /**
     * The only ImageView among the fields.
     */
    @NonNull
    public final android.widget.ImageView more;
    /**
     * Uses TextViewMedium, while personName and personPost use TextViewRegular from the same
     * widgets package.
     */
    @NonNull
    public final com.peltanix.science.view.widgets.TextViewMedium name;
    /**
     * Typed as ConstraintLayout, unlike root, which is a FrameLayout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout person;
    @NonNull
    public final com.peltanix.science.view.widgets.TextViewRegular personName;
    @NonNull
    public final android.widget.TextView personNum;
    @NonNull
    public final android.widget.TextView personNum1;
    @NonNull
    public final android.view.View personNum2;
    @NonNull
    public final com.peltanix.science.view.widgets.TextViewRegular personPost;
    @NonNull
    public final android.widget.LinearLayout postDesc;
    @NonNull
    public final android.widget.TextView postTitle;
    @NonNull
    public final android.widget.TextView postTitle1;
    @NonNull
    public final android.view.View postTitle2;
    @NonNull
    public final android.widget.TextView research;
    /**
     * Top-level FrameLayout. The factories' parameter also named root is a separate parent
     * ViewGroup.
     */
    @NonNull
    public final android.widget.FrameLayout root;
    @NonNull
    public final android.widget.TextView school;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final com.peltanix.science.view.TitleView title;
    @NonNull
    public final android.widget.LinearLayout workDesc;
    @NonNull
    public final android.widget.TextView year;
    @NonNull
    public final android.widget.TextView year1;
    @NonNull
    public final android.view.View year2;

    /**
     * The forty views follow the three ViewDataBinding arguments in field order. Most share a few
     * types such as TextView, LinearLayout and View, so an argument in the wrong position would
     * still compile but bind the wrong view.
     */
    protected ActivityRecruitDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView address
        , android.widget.TextView age
        , android.widget.TextView age1
        , android.view.View age2
        , android.widget.LinearLayout applyProcess
        , com.peltanix.science.view.PersonAvatarView avatar
        , android.widget.LinearLayout body
        , android.widget.TextView btn
        , android.widget.LinearLayout contact
        , android.widget.TextView degree
        , android.view.View ivAddress
        , android.view.View ivDegree
        , android.view.View line
        , android.widget.LinearLayout llAddress
        , android.widget.LinearLayout llDegree
        , android.widget.LinearLayout llResearch
        , android.widget.LinearLayout llSchool
        , android.widget.TextView lookMore
        , android.widget.LinearLayout money
        , android.widget.ImageView more
        , com.peltanix.science.view.widgets.TextViewMedium name
        , androidx.constraintlayout.widget.ConstraintLayout person
        , com.peltanix.science.view.widgets.TextViewRegular personName
        , android.widget.TextView personNum
        , android.widget.TextView personNum1
        , android.view.View personNum2
        , com.peltanix.science.view.widgets.TextViewRegular personPost
        , android.widget.LinearLayout postDesc
        , android.widget.TextView postTitle
        , android.widget.TextView postTitle1
        , android.view.View postTitle2
        , android.widget.TextView research
        , android.widget.FrameLayout root
        , android.widget.TextView school
        , android.widget.ScrollView scrollView
        , com.peltanix.science.view.TitleView title
        , android.widget.LinearLayout workDesc
        , android.widget.TextView year
        , android.widget.TextView year1
        , android.view.View year2
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
        // The views are assigned only after this call returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.age = age;
        this.age1 = age1;
        this.age2 = age2;
        this.applyProcess = applyProcess;
        this.avatar = avatar;
        this.body = body;
        this.btn = btn;
        this.contact = contact;
        this.degree = degree;
        this.ivAddress = ivAddress;
        this.ivDegree = ivDegree;
        this.line = line;
        this.llAddress = llAddress;
        this.llDegree = llDegree;
        this.llResearch = llResearch;
        this.llSchool = llSchool;
        this.lookMore = lookMore;
        this.money = money;
        this.more = more;
        this.name = name;
        this.person = person;
        this.personName = personName;
        this.personNum = personNum;
        this.personNum1 = personNum1;
        this.personNum2 = personNum2;
        this.personPost = personPost;
        this.postDesc = postDesc;
        this.postTitle = postTitle;
        this.postTitle1 = postTitle1;
        this.postTitle2 = postTitle2;
        this.research = research;
        this.root = root;
        this.school = school;
        this.scrollView = scrollView;
        this.title = title;
        this.workDesc = workDesc;
        this.year = year;
        this.year1 = year1;
        this.year2 = year2;
    }
    @NonNull
    public static ActivityRecruitDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root
        , boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRecruitDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root
        , boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent and attachToRoot go straight to the inflater. The cast assumes the layout
        // resolves to this binding type.
        return (ActivityRecruitDetailBinding) ViewDataBinding.inflateInternal(inflater, com.peltanix.science.R.layout.activity_recruit_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRecruitDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent through the overload below, so attaching the view is left to the
        // caller.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRecruitDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated view stays detached.
        return (ActivityRecruitDetailBinding) ViewDataBinding.inflateInternal(inflater, com.peltanix.science.R.layout.activity_recruit_detail, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityRecruitDetailBinding bind(@NonNull android.view.View view) {
        // Uses the default component to wrap a view that already exists.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityRecruitDetailBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from activity_recruit_detail. The cast assumes the binding
        // found for it is of this type.
        return (ActivityRecruitDetailBinding)bind(bindingComponent, view, com.peltanix.science.R.layout.activity_recruit_detail);
    }
}

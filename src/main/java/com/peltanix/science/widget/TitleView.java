/*
 * Builds a reusable title bar by inflating a shared layout into this LinearLayout and setting it
 * up from XML attributes: title text, optional right text and right image, a back image, a
 * delete/cancel icon pair, an extra view and a white colour scheme. Clicks on the inner views go
 * through fixed internal handlers that forward to whichever listener field is set at click time,
 * so callers can assign or replace listeners at any point after construction. The delete and
 * cancel icons act as a toggle: their click handlers and setShowCancel/setShowDelete show one and
 * hide the other.
 */
package com.peltanix.science.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.peltanix.science.R;

/**
 * 公共标题View
 */
public class TitleView extends LinearLayout {
    private TextView titleView;
    private ImageView ivDelete;
    private TextView ivCancel;
    private TextView tvRightStr;
    private ImageView ivBackPage;
    private View view;
    /**
     * Caller-supplied callbacks, each read only when its view is clicked; any left null makes that
     * click do nothing.
     */
    private View.OnClickListener listener;
    private View.OnClickListener deleteListener;
    private View.OnClickListener cancelListener;
    private View.OnClickListener rightListener;
    private View.OnClickListener rightDrawableClick;
    private ImageView ivRightDrawable;


    /**
     * Only the XML constructor exists. initView must run first because it inflates the layout and
     * assigns the view fields that initListener dereferences; in the other order the listener
     * setup would hit null fields.
     */
    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        initListener();
    }

    private void initListener() {
        this.findViewById(R.id.iv_back_page).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        tvRightStr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightListener != null) {
                    rightListener.onClick(v);
                }
            }
        });
        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swap to the cancel icon happens only after a delete listener has run; with
                // no listener set, clicking delete changes nothing on screen.
                if (deleteListener != null) {
                    deleteListener.onClick(v);
                    ivCancel.setVisibility(VISIBLE);
                    ivDelete.setVisibility(GONE);
                }
            }
        });
        ivCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the delete handler: the icons swap back only when a cancel listener is
                // set.
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                    ivCancel.setVisibility(GONE);
                    ivDelete.setVisibility(VISIBLE);
                }
            }
        });
        ivRightDrawable.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightDrawableClick != null) {
                    rightDrawableClick.onClick(v);
                }
            }
        });

    }

    private void initView(Context context, AttributeSet attributeSet) {
        // Attributes are read by position in the TitleView styleable array rather than by named
        // constant, so any change to that styleable's attribute set can shift which value each
        // index returns.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TitleView);
        String title = typedArray.getString(8);
        String rightStr = typedArray.getString(6);
        // If the attribute is absent the default delete icon is used; it is applied to ivDelete
        // unconditionally below.
        int bgDelete = typedArray.getResourceId(2, R.mipmap.icon_title_delete);
        boolean isWhite = typedArray.getBoolean(4, false);
        // 0 means no resource given; the checks below treat 0 as keeping the layout's own state
        // for that image.
        int rightDrawableId = typedArray.getResourceId(7, 0);
        int leftDrawableId = typedArray.getResourceId(5, 0);
        // Defaults: back shown, delete hidden, extra view shown, unless the XML says otherwise.
        boolean isShowBack = typedArray.getBoolean(0, true);
        boolean isShowDelete = typedArray.getBoolean(3, false);
        boolean isShowView = typedArray.getBoolean(9, true);
        // Recycled after every read; the TypedArray must not be touched after this call.
        typedArray.recycle();
        // attachToRoot is true, so the inflated views become children of this bar and the
        // findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_comm_title, this, true);
        titleView = findViewById(R.id.tv_title_view);
        ivDelete = findViewById(R.id.iv_icon_delete);
        ivCancel = findViewById(R.id.iv_icon_cancel);
        tvRightStr = findViewById(R.id.tv_right);
        ivBackPage = findViewById(R.id.iv_back_page);
        view = findViewById(R.id.view);
        // This hiding can be undone below: a nonzero left drawable sets the back icon visible
        // again, so a left drawable wins over isShowBack being false.
        if (!isShowBack) {
            ivBackPage.setVisibility(GONE);
        }
        ivRightDrawable = findViewById(R.id.iv_right_drawable);
        if (!isShowDelete) {
            ivDelete.setVisibility(GONE);
        }
        if (!isShowView) {
            view.setVisibility(GONE);
        }

        ConstraintLayout bgLayout = findViewById(R.id.ll_root);
        titleView.setText(title);
        ivDelete.setImageResource(bgDelete);
        // The right text is shown only for non-empty text; otherwise the view keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(rightStr)) {
            tvRightStr.setVisibility(VISIBLE);
            tvRightStr.setText(rightStr);
        }
        if (rightDrawableId != 0) {
            ivRightDrawable.setVisibility(VISIBLE);
            ivRightDrawable.setImageResource(rightDrawableId);
        }

        if (leftDrawableId != 0) {
            ivBackPage.setVisibility(VISIBLE);
            ivBackPage.setImageResource(leftDrawableId);
        }
        // Only the true case changes colours; when false the layout's own background and title
        // colour stay.
        if (isWhite) {
            bgLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ff));
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_22));
        }
    }

    /**
     * Stored, not attached: the internal back handler reads it on each click, so passing null
     * turns the back callback off.
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        this.listener = listener;

    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        this.deleteListener = listener;

    }

    public void setCancelClickListener(View.OnClickListener listener) {
        this.cancelListener = listener;

    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        this.rightListener = listener;
    }

    public void setTitle(String mTitle) {
        titleView.setText(mTitle);
    }

    public void setRightStr(String mRightStr) {
        tvRightStr.setText(mRightStr);
    }

    /**
     * The value goes straight to setTextColor, so it must be a resolved colour int, not a colour
     * resource id.
     */
    public void setRightStrColor(int id) {
        tvRightStr.setTextColor(id);
    }

    public void setRightDrawableClick(View.OnClickListener click) {
        this.rightDrawableClick = click;
    }

    public void setVisiableRightDrawable() {
        ivRightDrawable.setVisibility(VISIBLE);
    }

    public void setGoneRightDrawable() {
        ivRightDrawable.setVisibility(GONE);
    }

    /**
     * Also makes the image visible, so no separate setVisiableRightDrawable call is needed.
     */
    public void setRightDrawable(int res) {
        ivRightDrawable.setVisibility(VISIBLE);
        ivRightDrawable.setImageResource(res);
    }

    /**
     * Also makes the back icon visible, overriding a hidden state from the XML.
     */
    public void setLeftDrawable(int res) {
        ivBackPage.setVisibility(VISIBLE);
        ivBackPage.setImageResource(res);
    }

    public void setVisiableRightStr(boolean isVisiable) {
        tvRightStr.setVisibility(isVisiable ? VISIBLE : GONE);
    }

    /**
     * Sets the same icon state a delete click reaches, but without calling any listener.
     */
    public void setShowCancel() {
        ivCancel.setVisibility(VISIBLE);
        ivDelete.setVisibility(GONE);
    }

    public void setShowDelete() {
        ivCancel.setVisibility(GONE);
        ivDelete.setVisibility(VISIBLE);
    }
}

/*
 * Adds a clear icon at the end of an edit field, shown only while the field has focus and holds
 * text; tapping it empties the field. Focus is tracked through a wrapper around any focus
 * listener, and text changes through the field acting as its own TextWatcher. Both paths feed
 * setClearIconVisible.
 */
package com.peltanix.science.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.peltanix.science.R;

/**
 * 带清除按钮的输入框: the clear icon stands at the end while the field has focus and text; a tap
 * on it empties the field.
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private Drawable mClearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative drawables is the end one, so an end icon given in XML becomes
        // the clear icon; otherwise the default icon is used.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.mipmap.icon_edit_clear);
        }
        if (mClearDrawable != null) {
            // setCompoundDrawablesRelative draws with the drawable's own bounds, so they must be
            // set here or the icon has no size.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        // Installs the focus wrapper even when no caller listener is given, so hasFocus is kept up
        // to date from the start.
        setOnFocusChangeListener(null);
        addTextChangedListener(this);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        super.setOnFocusChangeListener((v, focus) -> {
            hasFocus = focus;
            setClearIconVisible(focus && length() > 0);
            if (l != null) {
                l.onFocusChange(v, focus);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // A tap counts when x lies inside the end padding area that holds the icon. Example:
            // width 600, total right padding 80, right padding 20 gives 520 < x < 580.
            boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchable) {
                setText("");
            }
        }
        // The event still goes to the field, so normal cursor and focus handling go on after a
        // clear.
        return super.onTouchEvent(event);
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawablesRelative();
        // Only the end slot changes; the start, top and bottom drawables are kept as they are.
        setCompoundDrawablesRelative(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        setClearIconVisible(hasFocus && s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

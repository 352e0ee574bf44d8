// Replacement of the MagicIndicator library (net.lucode.hackware.magicindicator, the fork this app
// was written against), written for this app.
// A centred one-line title that shows mSelectedColor when selected and mNormalColor otherwise.
// The fork adds bold text (isBoldText: fake-bold while selected) and a selected/deselected text
// size and typeface pair, applied on selection when set; subclasses may keep their own.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;

import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Implements only IPagerTitleView, while the library's class is an IMeasurablePagerTitleView that
 * reports its text bounds, which LinePagerIndicator's wrap-content mode uses.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    protected int mSelectedColor;
    protected int mNormalColor;
    private boolean mIsBoldText;
    private float mSelectedSize;
    private float mDeSelectedSize;
    private Typeface mSelectedTypeface;
    private Typeface mDeSelectedTypeface;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = Math.round(10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        getPaint().setFakeBoldText(mIsBoldText);
        if (mSelectedSize > 0) setTextSize(mSelectedSize);
        if (mSelectedTypeface != null) setTypeface(mSelectedTypeface);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        getPaint().setFakeBoldText(false);
        if (mDeSelectedSize > 0) setTextSize(mDeSelectedSize);
        if (mDeSelectedTypeface != null) setTypeface(mDeSelectedTypeface);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    public boolean getIsBoldText() {
        return mIsBoldText;
    }

    public void setIsBoldText(boolean isBoldText) {
        mIsBoldText = isBoldText;
    }

    public float getSelectedSize() {
        return mSelectedSize;
    }

    public void setSelectedSize(float selectedSize) {
        mSelectedSize = selectedSize;
    }

    public float getDeSelectedSize() {
        return mDeSelectedSize;
    }

    public void setDeSelectedSize(float deSelectedSize) {
        mDeSelectedSize = deSelectedSize;
    }

    public Typeface getSelectedTypeface() {
        return mSelectedTypeface;
    }

    public void setSelectedTypeface(Typeface typeface) {
        mSelectedTypeface = typeface;
    }

    public Typeface getDeSelectedTypeface() {
        return mDeSelectedTypeface;
    }

    public void setDeSelectedTypeface(Typeface typeface) {
        mDeSelectedTypeface = typeface;
    }
}

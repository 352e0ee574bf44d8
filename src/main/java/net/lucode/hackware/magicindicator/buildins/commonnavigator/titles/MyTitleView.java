/*
 * Pager tab title that fades its text color during a swipe and swaps text size and typeface when a
 * selection settles. onEnter and onLeave set the color and fake bold while scrolling. onSelected
 * and onDeselected run the parent's handling first, then apply the stored size and typeface. The
 * setters only show up at the next selection event.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

public class MyTitleView extends SimplePagerTitleView{

    /**
     * Both sizes start at 16, so the size stays the same until a setter changes one; setTextSize
     * reads them as sp.
     */
    private float selectedSize = 16;
    private float deselectedSize = 16;

    private Typeface selectedTypeface;
    private Typeface deselectedTypeface;

    public MyTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The selected color is passed as the start and the normal color as the end, so a growing
        // leavePercent moves the title away from its selected color.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
        // Bold is cleared as soon as leaving begins, not when the fade ends.
        getPaint().setFakeBoldText(false);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        // On entry, fake bold follows getIsBoldText, matching its removal in onLeave.
        getPaint().setFakeBoldText(getIsBoldText());
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setDeSelectedSize(float deselectedSize) {
        this.deselectedSize = deselectedSize;
    }

    public void setSelectedTypeface(Typeface typeface) {
        this.selectedTypeface = typeface;
    }

    public void setDeSelectedTypeface(Typeface typeface) {
        this.deselectedTypeface = typeface;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The parent runs first, so the size set below overrides anything it applied.
        super.onSelected(index, totalCount);
        setTextSize(selectedSize);
        setTypeface(selectedTypeface);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(deselectedSize);
        setTypeface(deselectedTypeface);
    }
}

// Replacement of the MagicIndicator library (net.lucode.hackware.magicindicator, the fork this app
// was written against), written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent runs from 0 (still selected) to 1 (left). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent runs from 0 (not selected) to 1 (entered). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}

// Replacement of the MagicIndicator library (net.lucode.hackware.magicindicator, the fork this app
// was written against), written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Bounds of one title view. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int horizontalCenter() {
        return mLeft + width() / 2;
    }
}

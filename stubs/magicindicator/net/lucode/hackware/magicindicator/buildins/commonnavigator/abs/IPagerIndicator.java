// Replacement of the MagicIndicator library (net.lucode.hackware.magicindicator, the fork this app
// was written against), written for this app.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title, in the navigator's content coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}

// Replacement of the MagicIndicator library (net.lucode.hackware.magicindicator, the fork this app
// was written against), written for this app.
// CustomCommonNavigator is imported by the app but is in neither the tree nor the library; it is
// written from its callers: a CommonNavigator whose adjust mode is also a plain "adjustMode"
// property for Kotlin callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;

public class CustomCommonNavigator extends CommonNavigator {

    public CustomCommonNavigator(Context context) {
        super(context);
    }

    public boolean getAdjustMode() {
        return isAdjustMode();
    }
}

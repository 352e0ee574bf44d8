package com.peltanix.science.share;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures of the share sheet.
 */
public class ScreenUtil {

    /** The height of the navigation bar, 0 on a device without one. */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        // Reads the platform's own dimen. An id of 0 means the resource is absent, so 0 is
        // returned.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

/*
 * Static helpers for numbers and sizes. formatNum parses text with BigDecimal and shortens large
 * counts, and dip2px scales by the system display density. The height helpers read the default
 * display's metrics, giving the app's usable height and the full physical height.
 */
package com.peltanix.science.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值与尺寸转换
 */
public class ConvertUtil {

    /**
     * 数字格式化: below 10000 the number stands as it is, from 10000 on it is shown in units of
     * 万 ("1.2w"), with two decimals when twoDecimals is set and one otherwise.
     */
    public static String formatNum(String num, boolean twoDecimals) {
        if (EmptyUtils.isEmpty(num)) {
            return "0";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(num.trim());
        } catch (NumberFormatException e) {
            return num;
        }
        BigDecimal tenThousand = new BigDecimal(10000);
        // Values under 10000, negatives included, come back as the original text without trimming.
        if (value.compareTo(tenThousand) < 0) {
            return num;
        }
        // The division truncates rather than rounds: 12345 gives 1.2 or 1.23, and 19999 gives 1.9
        // or 1.99. 20000 gives 2.0, which is stripped to 2.
        BigDecimal w = value.divide(tenThousand, twoDecimals ? 2 : 1, RoundingMode.DOWN).stripTrailingZeros();
        // toPlainString keeps 100000 as "10w", since the stripped 10.0 would otherwise print as
        // 1E+1.
        return w.toPlainString() + "w";
    }

    public static int dip2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 3 dp at density 2.75 is 8.25,
        // which gives 8.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 屏幕真实高度(含虚拟导航栏)
     */
    public static int getRealScreenHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }
}

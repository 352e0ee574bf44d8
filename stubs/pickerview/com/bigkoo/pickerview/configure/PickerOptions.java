// Replacement of Android-PickerView / WheelView (com.bigkoo.pickerview, com.contrarywind), written
// for this app.
// The settings a picker builder collects.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public int layoutRes;
    public CustomListener customListener;

    public int option1;
    public int option2;
    public int option3;
    public boolean isRestoreItem;

    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public String[] labels = new String[6];
    public int[] textXOffsets = new int[6];

    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2a2a2a;
    public int textColorOut = 0xFFa8a8a8;
    public int dividerColor = 0xFFd5d5d5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 9;
    public int bgColorWheel = Color.WHITE;
    public boolean cancelable = true;
    public boolean isCenterLabel = true;
    public boolean isDialog;

    public PickerOptions(Context context) {
        this.context = context;
    }

    /** Gives a wheel the looks these options ask for. */
    public void style(WheelView wheel, int index) {
        // Every wheel is made non-cyclic here, whatever the app asks for, while the library's
        // builders let the app choose cyclic wheels.
        wheel.setCyclic(false);
        wheel.setTextSize(textSizeContent);
        wheel.setTextColorCenter(textColorCenter);
        wheel.setTextColorOut(textColorOut);
        wheel.setDividerColor(dividerColor);
        wheel.setDividerType(dividerType);
        wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        wheel.setItemsVisibleCount(itemsVisibleCount);
        wheel.isCenterLabel(isCenterLabel);
        if (index < labels.length) {
            wheel.setLabel(labels[index]);
        }
        if (index < textXOffsets.length) {
            wheel.setTextXOffset(textXOffsets[index]);
        }
    }
}

// Replacement of Android-PickerView / WheelView (com.bigkoo.pickerview, com.contrarywind), written
// for this app.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

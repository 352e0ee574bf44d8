// Replacement of Android-PickerView / WheelView (com.bigkoo.pickerview, com.contrarywind), written
// for this app.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

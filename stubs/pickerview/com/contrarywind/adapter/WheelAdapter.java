// Replacement of Android-PickerView / WheelView (com.bigkoo.pickerview, com.contrarywind), written
// for this app.
package com.contrarywind.adapter;

/** The items a WheelView shows. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}

// Replacement of Android-PickerView / WheelView (com.bigkoo.pickerview, com.contrarywind), written
// for this app.
// An item that gives the text a wheel shows for it (other items show their toString()).
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

// Replacement of PictureSelector v3's interfaces.OnResultCallbackListener (com.luck.picture.lib),
// written for this app, which builds against PictureSelector v2 (v2 lacks this v3 type).
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}

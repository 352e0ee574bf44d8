// Replacement of PictureSelector v3's interfaces.OnKeyValueResultCallbackListener
// (com.luck.picture.lib), written for this app, which builds against PictureSelector v2 (v2 lacks
// this v3 type): reports the result path of one source (null when it failed).
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}

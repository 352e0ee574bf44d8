// Replacement of PictureSelector v3's engine.CompressFileEngine (com.luck.picture.lib), written for
// this app, which builds against PictureSelector v2 (v2 lacks this v3 type).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.util.ArrayList;

public interface CompressFileEngine {
    void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call);
}

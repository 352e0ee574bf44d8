// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// the kit's entry point, over the IM replacement in stubs/imsdk.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

public class TUIKit {
    private static Context sAppContext;

    private TUIKit() {
    }

    /** The application (the kit's init is not called by this app, so it is found when first asked). */
    public static synchronized Context getAppContext() {
        if (sAppContext == null) {
            try {
                sAppContext = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return sAppContext;
    }
}

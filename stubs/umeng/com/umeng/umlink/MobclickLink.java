// Stand-in of Umeng U-Link (com.umeng.umlink) for this app. A link that opens the app carries its page
// path and parameters in the URI itself: handleUMLinkURI reads them there and reports onLink, as the
// SDK does. The parameters of the link an install came from are kept by Umeng's cloud, which can't be
// reached here, so getInstallParams never reports any.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {
    private MobclickLink() {
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null || listener == null) return;
        HashMap<String, String> params = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
        String path = uri.getPath() == null ? "" : uri.getPath();
        while (path.startsWith("/")) path = path.substring(1);
        listener.onLink(path, params);
    }

    public static void getInstallParams(Context context, boolean clipBoardEnabled, UMLinkListener listener) {
    }
}

// Stand-in of Aliyun's one-key login SDK (com.mobile.auth.gatewayauth) for this app: the app's hook
// into its custom layout on the carrier's sign-in page, which never shows here.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}

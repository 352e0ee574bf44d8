// Stand-in of Umeng Share (com.umeng.socialize) for this app: the WeChat callback screen that
// test/wxapi/WXEntryActivity subclasses. Nothing to hand the callback to here, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

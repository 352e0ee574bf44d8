// Stand-in of Aliyun's one-key login SDK (com.mobile.auth.gatewayauth) for this app: taps on the
// carrier's sign-in page (code 700000...700004, details as JSON).
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}

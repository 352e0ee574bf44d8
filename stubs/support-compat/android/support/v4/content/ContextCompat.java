// Replacement of the Android support library class of this name (com.android.support is not served;
// androidx is): the served SmartRefreshLayout 2.0.5 AARs were compiled against the support library and
// refer to it. It delegates to its androidx counterpart.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}

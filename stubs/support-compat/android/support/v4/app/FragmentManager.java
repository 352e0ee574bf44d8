// Replacement of the Android support library class of this name (com.android.support is not served;
// androidx is): the served SmartRefreshLayout 2.0.5 AARs were compiled against the support library and
// refer to it. It delegates to its androidx counterpart.
package android.support.v4.app;

import java.util.List;

public abstract class FragmentManager {
    public abstract List<Object> getFragments();
}

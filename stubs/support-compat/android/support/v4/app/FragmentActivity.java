// Replacement of the Android support library class of this name (com.android.support is not served;
// androidx is): the served SmartRefreshLayout 2.0.5 AARs were compiled against the support library and
// refer to it. It delegates to its androidx counterpart.
// No screen of this app is a support FragmentActivity (they are androidx ones), so the header's
// instanceof check never holds and it has no fragments to look at.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
    /**
     * Always null here, unlike the support library's, which returns the activity's fragment
     * manager.
     */
    public FragmentManager getSupportFragmentManager() {
        return null;
    }
}

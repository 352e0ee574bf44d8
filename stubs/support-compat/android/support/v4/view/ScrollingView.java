// Replacement of the Android support library class of this name (com.android.support is not served;
// androidx is): the served SmartRefreshLayout 2.0.5 AARs were compiled against the support library and
// refer to it. It delegates to its androidx counterpart.
package android.support.v4.view;

public interface ScrollingView {
    int computeVerticalScrollRange();

    int computeVerticalScrollOffset();

    int computeVerticalScrollExtent();
}

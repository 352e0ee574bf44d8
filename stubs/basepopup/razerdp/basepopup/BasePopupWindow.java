// Replacement of BasePopup's v2 API (razerdp.basepopup.BasePopupWindow), written for this app:
// the constructor asks the subclass for its content view (onCreateContentView), which is shown in
// a PopupWindow below an anchor by showPopupWindow and closed by dismiss.
package razerdp.basepopup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final PopupWindow mPopupWindow;

    public BasePopupWindow(Context context) {
        mContext = context;
        View content = onCreateContentView();
        mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    private int mGravity = Gravity.NO_GRAVITY;

    /** Where the popup stands against its anchor: Gravity.TOP above it, otherwise below it. */
    public void setPopupGravity(int gravity) {
        mGravity = gravity;
    }

    public void setBackground(Drawable background) {
        mPopupWindow.setBackgroundDrawable(background);
    }

    public void showPopupWindow(View anchorView) {
        if ((mGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            View content = mPopupWindow.getContentView();
            content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            mPopupWindow.showAsDropDown(anchorView, 0, -anchorView.getHeight() - content.getMeasuredHeight(),
                    mGravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        } else {
            mPopupWindow.showAsDropDown(anchorView, 0, 0, mGravity & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }
}

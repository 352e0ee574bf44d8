// Replacement of XUpdate (com.xuexiang.xupdate), written for this app.
// The base of update dialogs: shows the given layout, then lets the subclass find its views
// (initViews) and set its listeners (initListeners).
package com.xuexiang.xupdate.widget;

import android.content.Context;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;

public abstract class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, int layoutId) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        setContentView(layoutId);
        initViews();
        initListeners();
    }

    protected abstract void initViews();

    protected abstract void initListeners();
}

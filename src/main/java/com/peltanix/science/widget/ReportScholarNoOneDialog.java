package com.peltanix.science.widget;

import android.app.Dialog;
import android.content.Context;

import com.peltanix.science.R;

/**
 * Dialog of the scholar search for reporting that no scholar matched; the search screen only keeps
 * a field of this type.
 */
public class ReportScholarNoOneDialog extends Dialog {

    /**
     * Only the MyDialog style is applied; no content view is set here.
     */
    public ReportScholarNoOneDialog(Context context) {
        super(context, R.style.MyDialog);
    }
}

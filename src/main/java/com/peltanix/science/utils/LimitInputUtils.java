package com.peltanix.science.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入字数限制: input beyond the limit is cut and the user is told the limit.
 */
public class LimitInputUtils {

    public static void limitInputNum(Context context, EditText editText, int maxNum) {
        // Replaces any filters the field had before.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNum) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // LengthFilter returns null when the input fits whole, and otherwise the cut text
                // ("" when there is no room). So the toast shows only when input is cut.
                CharSequence out = super.filter(source, start, end, dest, dstart, dend);
                if (out != null) {
                    ToastUtils.showToast("最多输入" + maxNum + "个字");
                }
                return out;
            }
        }});
    }
}

// Replacement of PictureSelector v3's utils.DateUtils (com.luck.picture.lib), written for this
// app, which builds against PictureSelector v2 (v2 has only tools.DateUtils).
package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /** A file name made of the prefix and the current time to the millisecond. */
    public static String getCreateFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(System.currentTimeMillis());
    }
}

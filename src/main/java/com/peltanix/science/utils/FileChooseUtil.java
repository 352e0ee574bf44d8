package com.peltanix.science.utils;

import java.util.Locale;

/**
 * 文件类型
 */
public class FileChooseUtil {

    /**
     * The extension of a file name or url, lower case, without the dot and without a query
     * string; "" when there is none.
     */
    public static String getTypeName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int q = path.indexOf('?');
        if (q >= 0) {
            // The query is dropped first so that a dot in it is not taken: "a.pdf?v=1.2" gives
            // "pdf".
            path = path.substring(0, q);
        }
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        // A dot before the last slash belongs to a folder: "a.b/c" gives "".
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}

// Replacement of PdfViewPager (es.voghdev.pdfviewpager), written for this app.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /** The last path segment of a URL: the name a downloaded file is kept under. */
    public static String extractFileNameFromURL(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}

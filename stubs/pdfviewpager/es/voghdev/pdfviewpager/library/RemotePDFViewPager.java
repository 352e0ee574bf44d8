// Replacement of PdfViewPager (es.voghdev.pdfviewpager), written for this app.
// A ViewPager of PDF pages that first downloads the PDF at a URL into the cache directory, under
// the URL's file name, and tells the listener when it is there (or failed).
package es.voghdev.pdfviewpager.library;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileUrlConnectionImpl;
import es.voghdev.pdfviewpager.library.util.FileUtil;

import java.io.File;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        setClickable(true);
        File destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl));
        new DownloadFileUrlConnectionImpl(listener).download(pdfUrl, destination.getAbsolutePath());
    }
}

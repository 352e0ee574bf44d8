// Replacement of PdfViewPager (es.voghdev.pdfviewpager), written for this app.
// Downloads a file; the Listener hears progress and the end, on the main thread.
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {
    void download(String url, String destinationPath);

    interface Listener {
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        void onProgressUpdate(int progress, int total);
    }
}

/*
 * Drives the library screen against the stub server. A signed-in user uploads a PDF and collects a
 * paper, and the list then shows both. A tap on the PDF opens the preview, which renders it in a
 * PDF pager. A long press and a confirm delete the paper. The static upload and await helpers are
 * shared with other tests; each blocks on a result that a callback stores in an AtomicReference.
 */
package com.peltanix.science.ui.knowledge.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.UploadFileBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.net.upload.FileUploadCallback;
import com.peltanix.science.ui.found.FoundFragmentTest;
import com.peltanix.science.ui.knowledge.PreviewActivity;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import stubserver.StubServer;

/** The library: the user's files and collected papers; a file opens in the preview; a row is deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DatabaseActivityTest {

    /**
     * A minimal one-page PDF with a catalog, a page tree and one 200 by 200 page, so the preview's
     * PDF pager has real content to open. Other tests also use it as upload content.
     */
    public static final String PDF = "%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n"
            + "2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 200 200]>>endobj\n"
            + "trailer<</Root 1 0 R>>\n%%EOF\n";

    /** Uploads a file of the phone into the signed-in user's library, as the import screens do. */
    public static void upload(String name, String content) throws IOException {
        // A fresh temp directory for each call keeps files with the same name apart.
        File f = new File(Files.createTempDirectory("phone").toFile(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // Holds the callback's result; the wait below ends once onUpLoadSuccess has stored a
        // non-null bean.
        AtomicReference<UploadFileBean> done = new AtomicReference<>();
        RetrofitService.upload().upFile(f).execute(new FileUploadCallback<UploadFileBean>() {
            @Override
            public void onUpLoadSuccess(UploadFileBean result) {
                done.set(result);
            }

            @Override
            public void onProgress(long currentLength, long totalLength) {
            }

            @Override
            public void onUpLoadFail(Throwable t) {
                // A failed upload is rethrown from the callback as an AssertionError, so the test
                // fails there instead of waiting for a result.
                throw new AssertionError(t);
            }
        });
        Idle.until(() -> done.get() != null);
    }

    /**
     * Subscribes with an onNext handler only and waits until an item has been stored. A null-free
     * first emission is the value returned.
     */
    public static <T> T await(Observable<T> call) {
        AtomicReference<T> got = new AtomicReference<>();
        call.subscribe(got::set);
        Idle.until(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void aFileOpensInThePreviewFromTheServerAndADeletedRowLeavesTheLibrary() throws IOException {
        StubServer server = StubServer.shared();
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13700001004")));
        upload("课题方案.pdf", PDF);
        // Collects paper 3 into the library. Together with the upload this gives the two rows the
        // screen waits for.
        assertEquals(IRequestApi.WEB_RESP_CODE_SUCCESS, await(RetrofitService.addDatabase("3", 2)).getCode());
        DatabaseActivity a = Robolectric.buildActivity(DatabaseActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_layout);
        // Both the adapter count and the laid-out child count must reach 2, because the row lookup
        // searches the list's children.
        Idle.until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        FoundFragmentTest.row(list, "课题方案.pdf").performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), open.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, open).setup().get();
        // The progress bar going to GONE marks the end of loading. The toast check then separates
        // success from failure, and the PDF container's first child must be the remote pager.
        Idle.until(() -> preview.findViewById(R.id.pb_bar).getVisibility() == View.GONE);
        assertNotEquals("数据加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(RemotePDFViewPager.class, ((LinearLayout) preview.findViewById(R.id.linear_pdf)).getChildAt(0).getClass());

        // The paper's title is read from the server's papers table, so the row lookup matches
        // whatever the seed data holds.
        String paper = (String) server.db.byId("papers", 3).get("title");
        FoundFragmentTest.row(list, paper).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("刪除成功", ShadowToast.getTextOfLatestToast());
        // A server-side check: page 1 of the knowledge list holds one item, the uploaded file.
        assertEquals(1, await(RetrofitService.getKnowledgeList(1)).getData().getItems().size());
    }
}

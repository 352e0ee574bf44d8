package com.peltanix.science.ui.importphonefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ImportFileTest {
    private StubServer server;
    /**
     * The stub server's row for the signed-in user; its id filters library() to this user's rows.
     */
    private Map<String, Object> me;

    /**
     * The reset runs before the lookup and login. Later checks such as library().isEmpty() and
     * library().get(0) rely on the user's library holding only what the test itself adds.
     */
    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        me = server.db.userForPhone("13800000711");
        ProfileManager.getInstance().setToken(server.db.login(me));
        // the phone's shared storage, and the user allowed the app to read all its files
        ShadowEnvironment.addExternalDir("sdcard");
        // Sets the MANAGE_EXTERNAL_STORAGE app-op to allowed for this app's uid and package, so
        // any all-files-access check in the screens sees it granted.
        AppOpsManager ops = (AppOpsManager) MainApplication.getInstance().getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, MainApplication.getInstance().getApplicationInfo().uid,
                MainApplication.getInstance().getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Writes the content as UTF-8 into a new temp directory, so each call gets its own path even
     * when names repeat. Empty content gives a zero-byte file.
     */
    private static File file(String name, String content) throws IOException {
        File f = new File(Files.createTempDirectory("phone").toFile(), name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /**
     * Compares me's id with each row's userId using equals, so both must be the same boxed type.
     * Rows of other users, such as the chat uploader's, are left out.
     */
    private List<Map<String, Object>> library() {
        return server.db.where("user_library", r -> me.get("id").equals(r.get("userId")));
    }

    @Test
    public void aFileSharedByAnotherAppIsUploadedIntoTheLibrary() throws IOException {
        File f = file("实验记录.pdf", "%PDF-1.4 实验记录");
        // The link carries the file path, the name and a display size as query parameters. Path
        // and name are encoded so the Chinese name and any path characters survive URI parsing.
        Intent share = new Intent(Intent.ACTION_VIEW, Uri.parse("peltanix://importfile?uri=" + Uri.encode(f.getPath())
                + "&fileName=" + Uri.encode("实验记录.pdf") + "&fileSize=1KB"));
        ChatImportFileActivity a = Robolectric.buildActivity(ChatImportFileActivity.class, share).setup().get();
        assertEquals("实验记录.pdf", ((android.widget.TextView) a.findViewById(R.id.tv_file_name)).getText().toString());
        a.findViewById(R.id.tv_upload_to_database).performClick();
        // A successful upload is expected to finish the screen. The stored row then has the file
        // name as title and type 1.
        Idle.until(a::isFinishing);
        assertEquals("实验记录.pdf", library().get(0).get("title"));
        assertEquals(1, ((Number) library().get(0).get("type")).intValue());
    }

    @Test
    public void aFilePickedOnThePhoneIsShownThenUploaded() throws IOException {
        ImportPhoneFileSelectionMethodActivity pick = Robolectric.buildActivity(ImportPhoneFileSelectionMethodActivity.class).setup().get();
        pick.findViewById(R.id.tv_select_phone).performClick();
        // The pick tap is expected to start a chooser for result. Feeding back RESULT_OK with the
        // temp file's Uri drives the screen on to start ImportFileActivity.
        Intent chooser = shadowOf(pick).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        File f = file("notes.txt", "周会纪要");
        shadowOf(pick).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        Intent open = shadowOf(pick).getNextStartedActivity();
        assertEquals(ImportFileActivity.class.getName(), open.getComponent().getClassName());
        ImportFileActivity a = Robolectric.buildActivity(ImportFileActivity.class, open).setup().get();
        assertEquals("notes.txt", ((android.widget.TextView) a.findViewById(R.id.tv_file_name)).getText().toString());
        // For a file taken from the phone, the download button is expected to be hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tv_download).getVisibility());
        a.findViewById(R.id.tv_upload_to_database).performClick();
        Idle.until(a::isFinishing);
        assertEquals("上传完成", ShadowToast.getTextOfLatestToast());
        assertEquals("notes.txt", library().get(0).get("title"));
    }

    @Test
    public void anEmptyFileIsRefusedAndTheUploadCanBeTriedAgain() throws IOException {
        File f = file("empty.doc", "");
        // The screen is built directly with the extras it reads: uri, type, title and size. Here
        // size is "0B" and the file really has no bytes.
        ImportFileActivity a = Robolectric.buildActivity(ImportFileActivity.class, new Intent(MainApplication.getInstance(), ImportFileActivity.class)
                .putExtra("uri", f.getPath()).putExtra("type", 1).putExtra("title", "empty.doc").putExtra("size", "0B")).setup().get();
        a.findViewById(R.id.tv_upload_to_database).performClick();
        Idle.until(() -> "文件为空，无法上传".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the refusal the upload button stays visible and the screen stays open, so the user
        // can tap again. No row reaches the library.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_upload_to_database).getVisibility());
        assertFalse(a.isFinishing());
        assertTrue(library().isEmpty());
    }

    @Test
    public void aFileSeenInAChatIsSavedIntoTheLibraryOnce() throws IOException {
        // A second user uploads first, so the only user_library row belongs to them. Its url, size
        // and objectId feed the extras below.
        Map<String, Object> other = server.db.userForPhone("13800000712");
        ProfileManager.getInstance().setToken(server.db.login(other));
        Intent share = new Intent(Intent.ACTION_VIEW, Uri.parse("peltanix://importfile?uri=" + Uri.encode(file("方案.docx", "方案").getPath())
                + "&fileName=" + Uri.encode("方案.docx") + "&fileSize=1KB"));
        ChatImportFileActivity up = Robolectric.buildActivity(ChatImportFileActivity.class, share).setup().get();
        up.findViewById(R.id.tv_upload_to_database).performClick();
        Idle.until(up::isFinishing);
        Map<String, Object> theirs = server.db.table("user_library").get(0);

        // Switching the token back to me makes the collect action land under me's id.
        ProfileManager.getInstance().setToken(server.db.login(me));
        ImportFileActivity a = Robolectric.buildActivity(ImportFileActivity.class, new Intent(MainApplication.getInstance(), ImportFileActivity.class)
                .putExtra("uri", (String) theirs.get("url")).putExtra("type", 3).putExtra("title", "方案.docx")
                .putExtra("size", (String) theirs.get("size")).putExtra("selfCreated", 0)
                .putExtra("id", String.valueOf(((Number) theirs.get("objectId")).longValue()))).setup().get();
        a.findViewById(R.id.tv_upload_to_database).performClick();
        Idle.until(() -> "成功收藏到资料库".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("方案.docx", library().get(0).get("title"));
        // The second tap is answered straight away with the already-collected toast, with no wait
        // before the check, and the row count stays at one.
        a.findViewById(R.id.tv_upload_to_database).performClick();
        assertEquals("已经收藏到资料库", ShadowToast.getTextOfLatestToast());
        assertEquals(1, library().size());
        // For a file from the server, the download button is expected to start an activity.
        a.findViewById(R.id.tv_download).performClick();
        assertNotNull(shadowOf(a).getNextStartedActivity());
    }
}

package com.peltanix.science.module.article;

import static com.peltanix.science.module.article.ArticleFixture.server;
import static com.peltanix.science.module.article.ArticleFixture.signIn;
import static com.peltanix.science.module.article.ArticleFixture.tap;
import static com.peltanix.science.module.article.ArticleFixture.until;
import static com.peltanix.science.module.article.ArticleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltanix.science.R;
import com.peltanix.science.databinding.ActivityPublishDynamicBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Publishing a dynamic: text, a picked image uploaded, a group picked in MyGroupActivity; it then stands in the feed. */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicActivityTest {
    private ActivityPublishDynamicBinding ui;
    private PublishDynamicActivity publish;

    @Before
    public void setUp() {
        // Every test starts from the seeded data.
        server().reset();
    }

    private void open(long personageId) {
        // The phone is built from the personage id, e.g. 5 gives 13800000315, so each such user is
        // distinct.
        signIn("1380000031" + personageId, personageId);
        publish = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        ui = publish.getDataBinding();
    }

    /**
     * Makes the personage a member of the community, with member type 1, so MyGroupActivity can
     * list it.
     */
    private static void join(long community, long personage) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("community_id", community);
        m.put("personage_id", personage);
        m.put("type", 1);
        server().db.insert("community_members", m);
    }

    /** Taps 发布 in the title and confirms. */
    private void publishIt() {
        // Found by its text, so renaming 发布 breaks this.
        tap(withText(ui.title, "发布"));
        // 是 is tapped through tap, which climbs to whichever ancestor of the text takes clicks.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是"));
    }

    @Test
    public void aDynamicWithTextAnImageAndAGroupIsPublishedAndStandsInTheFeed() throws Exception {
        // Personage 5 joins communities 2 and 3, the two groups the picker then lists.
        join(2, 5);
        join(3, 5);
        open(5);
        ui.et.setText("今天组会讨论了大模型在材料设计中的应用");

        ((ViewGroup) ui.image).getChildAt(0).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        pick.findViewById(R.id.gallery).performClick();
        // The picked file must exist on disk, since it is uploaded as a file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "group-meeting.jpg");
        Files.write(photo.toPath(), "a photo of the whiteboard".getBytes(StandardCharsets.UTF_8));
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getPath());
        picked.setRealPath(photo.getPath());
        picked.setMimeType("image/jpeg");
        // Hands the result straight to the picker's static listener, skipping the picker UI.
        PictureSelectionConfig.listener.onResult(List.of(picked));
        assertEquals(1, ui.nineImageAdd.getData().size());

        ui.selectGroup.performClick();
        // The group picker is started for a result; its intent builds the picker here.
        ShadowActivity.IntentForResult forGroup = shadowOf(publish).getNextStartedActivityForResult();
        MyGroupActivity groups = Robolectric.buildActivity(MyGroupActivity.class, forGroup.intent).setup().get();
        until(() -> withText(groups.getDataBinding().recyclerView, "人工智能前沿") != null
                && withText(groups.getDataBinding().recyclerView, "材料科学社") != null);
        // Two parents up from the name is the row holding the select button; a layout change there
        // breaks this lookup.
        ViewGroup row = (ViewGroup) withText(groups.getDataBinding().recyclerView, "人工智能前沿").getParent().getParent();
        row.findViewById(R.id.select).performClick();
        assertTrue(groups.isFinishing());
        Intent chosen = shadowOf(groups).getResultIntent();
        // The picker was built on its own, so its result is handed to the publish screen by hand,
        // as the system would deliver it.
        shadowOf(publish).receiveResult(forGroup.intent, shadowOf(groups).getResultCode(), chosen);
        assertEquals("人工智能前沿", ui.groupName.getText().toString());

        publishIt();
        until(publish::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
        // The first trends row with target_type 5 is the dynamic just made.
        Map<String, Object> made = server().db.where("trends", t -> Integer.valueOf(5).equals(t.get("target_type"))).get(0);
        assertEquals("今天组会讨论了大模型在材料设计中的应用", made.get("content"));
        // Read as a Number, so the check holds whether the stored id is Integer or Long.
        assertEquals(2L, ((Number) made.get("community_id")).longValue());
        assertEquals(1, ((List<?>) made.get("banner")).size());
        // Exactly one upload: the photo is sent once.
        assertEquals(1, server().db.table("uploads").size());

        // Reads the feed over HTTP as a client would: the new dynamic comes first, with its
        // community joined in.
        try (InputStream in = new URL(server().baseUrl() + "trends/getTrendsList?page=1&page_size=10").openStream()) {
            JsonObject first = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
            assertEquals("今天组会讨论了大模型在材料设计中的应用", first.get("content").getAsString());
            assertEquals("人工智能前沿", first.getAsJsonObject("community_info").get("name").getAsString());
        }
    }

    @Test
    public void blankTextIsAnsweredWithTheServersMessage() {
        open(5);
        // Whitespace only: it is sent, and the server's message is shown as a toast.
        ui.et.setText("   ");
        publishIt();
        until(() -> "内容为必填项!".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was stored.
        assertTrue(server().db.where("trends", t -> Integer.valueOf(5).equals(t.get("target_type"))).isEmpty());
    }

    @Test
    public void aUserWithoutAHomepageIsToldToCreateOne() {
        // Personage 0: signed in without a homepage.
        open(0);
        ui.et.setText("第一次发动态");
        publishIt();
        until(() -> "请先创建个人主页".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLinkWithoutItsSchemeIsRefusedAndAnUnreadablePageIsAttachedUnderItsAddress() {
        open(5);
        ui.linked.getListener().onClick(ui.linked);
        Dialog input = ShadowDialog.getLatestDialog();
        android.widget.EditText et = input.findViewById(R.id.dialog_et);
        et.setText("www.example.org");
        // Without a scheme the link is refused on the client and the dialog stays open for another
        // try.
        input.findViewById(R.id.add).performClick();
        assertEquals("链接应该以 http:// 或 https:// 开始", ShadowToast.getTextOfLatestToast());

        // A stub server address with no page behind it: the link is still attached, titled with
        // its address.
        String page = server().baseUrl() + "no/such/page";
        et.setText(page);
        input.findViewById(R.id.add).performClick();
        until(() -> ui.llUrl.getVisibility() == android.view.View.VISIBLE);
        assertEquals(page, ui.urlTitle.getText().toString());
        // A link taken closes the dialog.
        assertTrue(!input.isShowing());
    }
}

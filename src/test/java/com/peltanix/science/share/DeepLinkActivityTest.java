/*
 * Drives DeepLinkActivity with VIEW intents shaped like the links the host delivers, and checks
 * which screen each link forwards to and with which extra. The helper open builds the link, runs
 * the routing activity through setup, requires it to be finishing, then drains the application's
 * started activities until it reaches one outside the share package. The single test runs first
 * with an empty token, where chance and talent links land on the phone login screen. It then logs
 * a stub user in, and the same chance link reaches its detail screen.
 */
package com.peltanix.science.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.peltanix.science.base.MainApplication;
import com.peltanix.science.MainActivity;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.club.PostDetailActivity;
import com.peltanix.science.ui.communication.CommunicationDetailActivity;
import com.peltanix.science.ui.communication.DailyCommunicationLiveDetailActivity;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.peltanix.science.ui.contacts.chance.ChanceDetailActivity;
import com.peltanix.science.ui.login.OtherPhoneLoginActivity;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.ui.search.SearchDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DeepLinkActivityTest {

    /** Opens the link as the host delivers it; answers the screen it started. */
    private static Intent open(String path, String json) {
        // The query key repeats the path. For example, path "meeting" with {"id":3} gives the key
        // meeting_rawValue carrying the URI-encoded JSON. A null json leaves the bare path, which
        // the home case relies on.
        String link = "peltanix://science/" + path + (json == null ? "" : "?" + path + "_rawValue=" + Uri.encode(json));
        DeepLinkActivity d = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // By the end of setup the routing activity must already have called finish, since it only
        // forwards and shows nothing of its own.
        assertTrue(d.isFinishing());
        Intent next;
        // Started intents queue on the application shadow, so this loop skips any that stay inside
        // the share package and returns the first that leaves it. It returns null if none is
        // queued, and the caller then fails on getComponent.
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && next.getComponent().getClassName().startsWith("com.peltanix.science.share"));
        return next;
    }

    /**
     * The extra is compared as an Object, so its type matters. For example, postsId 42 in the JSON
     * must arrive as the String "42" under postId, while meeting_id must be the Integer 3.
     */
    private static void opens(Intent i, Class<?> screen, String key, Object value) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        Bundle b = i.getExtras();
        assertEquals(value, b.get(key));
    }

    @Test
    public void eachKindOfLinkOpensItsScreenWithTheItemAndLoginOnlyWhereNeeded() {
        StubServer.shared().reset();
        // An empty token counts as logged out, which is why the chance and talent links below end
        // on OtherPhoneLoginActivity with type 0.
        ProfileManager.getInstance().setToken("");
        opens(open("meeting", "{\"id\":3}"), CommonNoStartMeetingDetailActivity.class, "meeting_id", 3);
        opens(open("article", "{\"articleId\":\"7\"}"), ArticleDetailActivity.class, "articleId", "7");
        opens(open("paper", "{\"paperId\":\"5\"}"), SearchDetailActivity.class, "translatedId", "5");
        opens(open("communication", "{\"liveId\":2,\"selectedId\":4}"), CommunicationDetailActivity.class, "selectedId", 4);
        opens(open("live", "{\"liveId\":2}"), ScienceLiveDetailActivity.class, "liveId", 2);
        opens(open("circle", "{\"postsId\":42}"), PostDetailActivity.class, "postId", "42");
        opens(open("daily", "{\"liveId\":6}"), DailyCommunicationLiveDetailActivity.class, "liveId", 6);
        opens(open("chance", "{\"id\":1}"), OtherPhoneLoginActivity.class, "type", 0);
        assertEquals(OtherPhoneLoginActivity.class.getName(), open("talent", "{\"talentId\":1}").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), open("home", null).getComponent().getClassName());

        // A real token for a seeded stub user makes the same chance link go straight to
        // ChanceDetailActivity with chanceId 1.
        ProfileManager.getInstance().setToken(StubServer.shared().db.login(StubServer.shared().db.userForPhone("13700000010")));
        opens(open("chance", "{\"id\":1}"), ChanceDetailActivity.class, "chanceId", 1);
    }
}

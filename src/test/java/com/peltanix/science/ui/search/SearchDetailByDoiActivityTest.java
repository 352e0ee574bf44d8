/*
 * Checks that the DOI detail screen looks a paper up by DOI while signed out and binds its DOI,
 * title and journal. An unknown DOI gets the same deleted-paper toast as an unknown id.
 */
package com.peltanix.science.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SearchDetailByDoiActivityTest {

    @Before
    public void start() {
        // The reset and the empty token mean both lookups run signed out against fresh data.
        StubServer.shared().reset();
        ProfileManager.getInstance().setToken("");
    }

    @Test
    public void aPaperIsLookedUpByItsDoi() {
        SearchDetailByDoiActivity detail = Robolectric.buildActivity(SearchDetailByDoiActivity.class,
                new Intent().putExtra("translatedId", "10.1000/paper.3")).setup().get();
        // The DOI view is empty until the lookup returns, so the test polls on its length before
        // comparing the labels.
        Idle.until(() -> ((TextView) detail.findViewById(R.id.tv_doi)).getText().length() > 0);
        assertEquals("DOI：10.1000/paper.3", ((TextView) detail.findViewById(R.id.tv_doi)).getText().toString());
        assertEquals("基于表面码的量子纠错", ((TextView) detail.findViewById(R.id.tv_content_title)).getText().toString());
        // The journal is shown behind its label prefix, like the DOI.
        assertEquals("期刊：Nature", ((TextView) detail.findViewById(R.id.tv_journal)).getText().toString());
    }

    @Test
    public void anUnknownDoiIsAnsweredAsADeletedPaper() {
        SearchDetailByDoiActivity detail = Robolectric.buildActivity(SearchDetailByDoiActivity.class,
                new Intent().putExtra("translatedId", "10.1000/none")).setup().get();
        // The test waits for any toast, then asserts its exact text, so a wrong message fails
        // instead of waiting.
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该论文已被删除", ShadowToast.getTextOfLatestToast());
    }
}

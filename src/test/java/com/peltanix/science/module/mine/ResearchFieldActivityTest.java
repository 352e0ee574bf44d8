/*
 * Opens the research field picker with field 102 already chosen. It adds a field from that
 * category and a field from a second category, then checks the comma-joined ids and names in the
 * result intent.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ResearchFieldActivityTest {

    @Test
    public void picksFieldsOfTwoCategoriesStartingFromTheOnesGiven() {
        StubServer.shared().reset();
        Bundle given = new Bundle();
        given.putString(SystemConstantsKt.getINTENT_ID(), "102");
        ResearchFieldActivity a = start(ResearchFieldActivity.class, given);
        waitFor(a, "光学");
        // Before any tap, only the preselected field is in the selected strip.
        assertEquals(1, a.getDataBinding().selected.getChildCount());

        tapItem(a, "光学");
        tapItem(a, "生命科学");
        waitFor(a, "神经科学");
        tapItem(a, "神经科学");
        // Tapping the second category adds nothing, so the three chips are 102, 103 and 201.
        assertEquals(3, a.getDataBinding().selected.getChildCount());

        text(a, "保存").performClick();
        Intent picked = shadowOf(a).getResultIntent();
        // Ids and names come back in pick order, with the given field first.
        assertEquals("102,103,201", picked.getStringExtra(SystemConstantsKt.getINTENT_ID()));
        assertEquals("粒子物理,光学,神经科学", picked.getStringExtra(SystemConstantsKt.getINTENT_DATA()));
    }
}

/*
 * Opens the cover library, waits for eight covers, selects the second and confirms. The test
 * checks that the button shows a count of one and the selected cover's shadow appears. The
 * activity must end with RESULT_OK and return the image_url of community_media row 2 under
 * INTENT_ID.
 */
package com.peltanix.science.module.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.databinding.ActivityImageSourceBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cover library: picking one image returns its address. */
@RunWith(RobolectricTestRunner.class)
public class GroupImageSourceActivityTest {
    @Before
    public void reset() {
        Groups.server().reset();
    }

    @Test
    public void picksACover() {
        GroupImageSourceActivity source = Robolectric.buildActivity(GroupImageSourceActivity.class).setup().get();
        ActivityImageSourceBinding ui = source.getDataBinding();
        // Exactly eight children must be laid out; selecting earlier could click a view that is
        // not bound yet.
        Idle.until(() -> ui.recyclerView.getChildCount() == 8);
        View second = ui.recyclerView.getChildAt(1);
        second.findViewById(R.id.selected).performClick();
        assertEquals("完成（1）", ui.confirm.getText().toString());
        // Child 1 is fetched afresh on each poll, so the check also holds if the list rebinds the
        // row.
        Idle.until(() -> ui.recyclerView.getChildAt(1).findViewById(R.id.shadow).getVisibility() == View.VISIBLE);

        ui.confirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(source).getResultCode());
        // Selecting position 1 must return the address of row id 2, which ties the list order to
        // the media ids.
        assertEquals(Groups.rows("community_media", "id", 2).get(0).get("image_url"),
                shadowOf(source).getResultIntent().getStringExtra(SystemConstantsKt.getINTENT_ID()));
    }
}

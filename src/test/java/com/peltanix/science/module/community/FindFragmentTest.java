/*
 * Opens the main screen, selects the second tab and then the Find page, and finds that page
 * through the fragment manager. It waits until the collections list has exactly six items, with a
 * header at position 0 holding the banner and the recommended persons. It checks that the first
 * collection at position 1 carries the expected title, and that clicking it starts
 * PersonCollectionDetailActivity with id 1.
 */
package com.peltanix.science.module.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.main.MainActivity;
import com.peltanix.science.view.BannerView;
import com.peltanix.science.view.dynamic.HorizontalRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Community tab's Find page: its banners, the recommended persons, the person collections. */
@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {
    @Before
    public void reset() {
        Groups.server().reset();
    }

    /** The Find page, once its view is there. */
    private static View page(MainActivity main) {
        // Returns null until a FindFragment is attached, and its getView stays null until the view
        // is created, which is why callers poll page(main) with Idle.until.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FindFragment) return f.getView();
        return null;
    }

    @Test
    public void showsBannersPersonsAndCollectionsAndOpensOne() {
        Groups.signIn("13900000002", 9);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getDataBinding().tabLayout.getChildAt(1).performClick();
        View root = main.getWindow().getDecorView();
        // The tab click alone does not show the Find page; the text tap selects it.
        Groups.tap(root, "发现");

        Idle.until(() -> page(main) != null);
        RecyclerView collections = page(main).findViewById(R.id.recyclerView);
        // Six is the exact total required: the header at position 0, collection rows from position
        // 1, as counted by the adapter.
        Idle.until(() -> collections.getAdapter().getItemCount() == 1 + 4 + 1);
        View header = collections.getLayoutManager().findViewByPosition(0);
        BannerView banner = header.findViewById(R.id.banner);
        Idle.until(() -> banner.getVisibility() == View.VISIBLE);
        HorizontalRecyclerView persons = header.findViewById(R.id.rv);
        // The visibility test is made on the persons list's parent, the container that is shown or
        // hidden, not on the list itself.
        Idle.until(() -> ((View) persons.getParent()).getVisibility() == View.VISIBLE);

        collections.scrollToPosition(1);
        // scrollToPosition only requests a layout, so the row view is polled for before it is
        // read.
        Idle.until(() -> collections.getLayoutManager().findViewByPosition(1) != null);
        View first = collections.getLayoutManager().findViewByPosition(1);
        assertEquals("高被引科学家", ((TextView) first.findViewById(R.id.title)).getText().toString());
        first.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonCollectionDetailActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing id fails instead of passing.
        assertEquals(1, next.getIntExtra(SystemConstantsKt.getINTENT_ID(), 0));
    }
}

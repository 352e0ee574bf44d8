/*
 * Starts PhotoViewActivity with a list of image URLs and a starting position, then checks the
 * pager page, the position indicator and closing on tap. The open helper packs the list and
 * position into the intent extras the activity reads, builds it through setup(), and returns the
 * activity.
 */
package com.peltanix.science.utils.view_big_picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PhotoViewActivityTest {

    private static PhotoViewActivity open(int current, String... urls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoViewActivity.class);
        intent.putStringArrayListExtra("listUrl", new ArrayList<>(Arrays.asList(urls)));
        intent.putExtra("currentPosition", current);
        ActivityController<PhotoViewActivity> c = Robolectric.buildActivity(PhotoViewActivity.class, intent).setup();
        return c.get();
    }

    /** Opens on the tapped picture, pages through the others, and a tap on a picture closes it. */
    @Test
    public void showsPagesAndCloses() {
        PhotoViewActivity a = open(1, "http://127.0.0.1:8765/a.png", "http://127.0.0.1:8765/b.png", "http://127.0.0.1:8765/c.png");
        ViewPager pager = a.findViewById(R.id.vp_photo);
        TextView indicator = a.findViewById(R.id.tv_photo_indicator);
        // Position 1 of three URLs opens the second page, and the indicator shows position plus
        // one over the count: 2/3.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());

        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
        // Each page's view is tagged with its URL, so findViewWithTag locates the third page by
        // that string.
        assertEquals("http://127.0.0.1:8765/c.png", pager.findViewWithTag("http://127.0.0.1:8765/c.png").getTag());

        // A tap on the page view finishes the activity.
        pager.findViewWithTag("http://127.0.0.1:8765/c.png").performClick();
        assertTrue(a.isFinishing());
    }

    /** A position past the list (a stale index) opens on the first picture. */
    @Test
    public void positionOutsideTheListOpensTheFirst() {
        // Position 5 is past a two-item list, so the pager opens at 0 and the indicator reads 1/2.
        PhotoViewActivity a = open(5, "http://127.0.0.1:8765/a.png", "http://127.0.0.1:8765/b.png");
        assertEquals(0, ((ViewPager) a.findViewById(R.id.vp_photo)).getCurrentItem());
        assertEquals("1/2", ((TextView) a.findViewById(R.id.tv_photo_indicator)).getText().toString());
    }
}

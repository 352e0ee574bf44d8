package com.peltanix.science.module.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

    @Test
    public void showsBannersPersonsAndCollectionsAndOpensOne() {
        Groups.signIn("13900000002", 9);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getDataBinding().tabLayout.getChildAt(1).performClick();
        View root = main.getWindow().getDecorView();
        Groups.tap(root, "发现");

        Idle.until(() -> Groups.text(root, "高被引科学家") != null);
        Idle.until(() -> Groups.text(root, "生命科学先锋") != null);
        BannerView banner = root.findViewById(R.id.banner);
        Idle.until(() -> banner.getVisibility() == View.VISIBLE);
        HorizontalRecyclerView persons = root.findViewById(R.id.rv);
        Idle.until(() -> ((View) persons.getParent()).getVisibility() == View.VISIBLE);

        Groups.tap(root, "高被引科学家");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonCollectionDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(SystemConstantsKt.getINTENT_ID(), 0));
    }
}

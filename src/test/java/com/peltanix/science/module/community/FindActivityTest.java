/*
 * Checks the ranked person lists opened on the "popular" page. The expected top person is computed
 * straight from the server's personages table by flower_nums. The test then waits for the list
 * header and that person's name, clicks the follow control in the same row, and waits for exactly
 * one operations row that links the signed-in user to that person.
 */
package com.peltanix.science.module.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;
import com.peltanix.science.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Comparator;
import java.util.Map;

/** The ranked person lists: the most popular first, and following one of them. */
@RunWith(RobolectricTestRunner.class)
public class FindActivityTest {
    @Before
    public void reset() {
        Groups.server().reset();
    }

    @Test
    public void listsThePopularPersonsAndFollowsOne() {
        Map<String, Object> me = Groups.signIn("13900000003", 9);
        Map<String, Object> top = Groups.server().db.table("personages").stream()
                .max(Comparator.comparingDouble(p -> ((Number) p.get("flower_nums")).doubleValue())).get();
        String name = String.valueOf(top.get("name"));

        FindActivity find = Robolectric.buildActivity(FindActivity.class,
                new Intent().putExtra(SystemConstantsKt.getINTENT_ID(), "popular")).setup().get();
        // The "popular" extra must put the pager on page 1 right after setup.
        assertEquals(1, find.getDataBinding().vp.getCurrentItem());
        View root = find.getWindow().getDecorView();
        Idle.until(() -> Groups.text(root, "收到鲜花最多的科研工作者") != null);
        Idle.until(() -> Groups.text(root, name) != null);

        View row = Groups.text(root, name);
        while (row.findViewById(R.id.followView) == null) row = (View) row.getParent();
        row.findViewById(R.id.followView).performClick();
        // Ids are compared through plain, so an Integer id and a Long id with the same value
        // match.
        Idle.until(() -> Groups.server().db.where("operations", r -> Groups.plain(r.get("user_id")).equals(Groups.plain(me.get("id")))
                && Groups.plain(r.get("target_id")).equals(Groups.plain(top.get("id")))).size() == 1);
    }
}

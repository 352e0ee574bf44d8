/*
 * Drives the search screen on a reset stub server with search history cleared. It waits for the
 * hot-word tags, submits a query through the editor's search action, reads every text under the
 * result area, and follows the papers' more link. The static helpers walk the view tree depth
 * first, parent before children, so find and texts see views in layout order.
 */
package com.peltanix.science.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The search entry: hot words, typing a query lists what the server finds by category, "more" opens the hub. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        StubServer.shared().reset();
        // History is cleared so the query is the only entry afterwards, not one left by an earlier
        // test.
        Helper.INSTANCE.clear();
    }

    @Test
    public void searchesByCategoryAndOpensTheHub() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        TagFlowLayout hot = activity.findViewById(R.id.flow);
        Idle.until(() -> hot.getChildCount() > 0);
        // the hot words come by how often they are searched
        assertEquals("量子计算", texts(hot).get(0));

        EditText input = find(activity.findViewById(R.id.search), EditText.class);
        input.setText("量子");
        // Calling onEditorAction with IME_ACTION_SEARCH acts as a press of the keyboard's search
        // key.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        ViewGroup result = activity.findViewById(R.id.search_result);
        Idle.until(() -> result.getChildCount() > 0);
        List<String> shown = texts(result);
        assertTrue(shown.contains("人物"));
        assertTrue(shown.contains("论文"));
        // The whole list is the failure message, so a miss shows what did appear.
        assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains("周立新")));
        // The submitted query becomes the newest history entry.
        assertEquals("量子", Helper.INSTANCE.getHistoryStr().get(0));

        // "more" of the papers opens the results hub on the papers tab with the query
        View more = null;
        // Each match overwrites the last, so the final text starting with the more label is kept.
        // The papers section must therefore hold the last such link; with none, more stays null.
        for (View v : views(result)) if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("更多")) more = v;
        more.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("量子", next.getStringExtra(SystemConstantsKt.getINTENT_DATA()));
    }

    static <T extends View> T find(View root, Class<T> type) {
        // Returns the first match in depth-first order, with the root itself included, or null
        // when nothing matches.
        for (View v : views(root)) if (type.isInstance(v)) return type.cast(v);
        return null;
    }

    /**
     * Adds the root, then each child's subtree recursively; a plain View yields a one-element
     * list.
     */
    static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Counts every TextView subclass, such as EditText and Button, and keeps empty texts.
        for (View v : views(root)) if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        return out;
    }
}

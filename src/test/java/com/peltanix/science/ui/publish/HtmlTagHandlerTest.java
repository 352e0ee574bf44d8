/*
 * Parses a formula with Html.fromHtml and an HtmlTagHandler for the myfont tag, then checks the
 * resulting text and the single AbsoluteSizeSpan the tag leaves behind.
 */
package com.peltanix.science.ui.publish;

import static org.junit.Assert.assertEquals;

import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.peltanix.science.base.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Paper titles' sub- and superscripts are drawn at the size of their myfont tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class HtmlTagHandlerTest {
    @Test
    public void theTagsTextTakesItsSize() {
        Spanned s = Html.fromHtml("H<sub><myfont size='40px'>2</myfont></sub>O", null, new HtmlTagHandler("myfont"));
        assertEquals("H2O", s.toString());
        AbsoluteSizeSpan[] spans = s.getSpans(0, s.length(), AbsoluteSizeSpan.class);
        assertEquals(1, spans.length);
        assertEquals(40, spans[0].getSize());
        // The tag wraps only the 2 in H2O, so the span runs from index 1 to index 2, with size 40
        // taken from the 40px attribute.
        assertEquals(1, s.getSpanStart(spans[0]));
        assertEquals(2, s.getSpanEnd(spans[0]));
    }
}

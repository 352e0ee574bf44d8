/*
 * Sizes text inside a chosen custom tag while Html builds the Spanned text. Each opening tag
 * pushes the current text length and the parsed size, and the matching closing tag pops them and
 * spans the text written in between. The stack lets nested tags of the same name each close their
 * own range. Attributes are read from the parser by reflection, and any failed lookup or number
 * gives size 0, which leaves the text unstyled.
 */
package com.peltanix.science.ui.publish;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.TagHandler for one custom tag (such as {@code <myfont size='40px'>}): the text inside the
 * tag is drawn at the size its size attribute gives, in pixels.
 */
public class HtmlTagHandler implements Html.TagHandler {
    private final String tagName;
    /**
     * Each entry is {start offset, size in px}.
     */
    private final Deque<int[]> starts = new ArrayDeque<>();

    public HtmlTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tagName.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            starts.push(new int[]{output.length(), parseSize(getAttribute(xmlReader, "size"))});
        } else if (!starts.isEmpty()) {
            int[] start = starts.pop();
            // Skipped for size 0, or when the tag enclosed no text, as with an empty element.
            if (start[1] > 0 && start[0] < output.length()) {
                output.setSpan(new AbsoluteSizeSpan(start[1]), start[0], output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private static int parseSize(String size) {
        if (size == null) {
            return 0;
        }
        // '40px' becomes 40 and ' 18 ' becomes 18, while '1.5em' fails to parse and gives 0.
        String digits = size.trim().replace("px", "");
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Html's parser (TagSoup) does not hand the attributes over: they are read from its current element. */
    private static String getAttribute(XMLReader xmlReader, String name) {
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            if (element == null) {
                return null;
            }
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            org.xml.sax.Attributes atts = (org.xml.sax.Attributes) attsField.get(element);
            return atts == null ? null : atts.getValue(name);
        } catch (Exception e) {
            return null;
        }
    }
}

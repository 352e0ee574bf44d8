// Replacement of ExpandableTextView (com.ctetin.expandabletextviewlibrary), written for this app:
// a TextView that shows its content cut to four lines with a "展开" (expand) link when it is
// longer, and the whole content with a "收起" (collapse) link once expanded.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    /**
     * The line limit and both toggle labels are fixed in this stub, and no XML attributes are read
     * for them; the library lets them be set.
     */
    private static final int LIMIT_LINES = 4;
    private static final String EXPAND = "展开";
    private static final String CONTRACT = "收起";
    private static final String ELLIPSIS = "...";

    private String mContent;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(String content) {
        mContent = content == null ? "" : content;
        mExpanded = false;
        setText(mContent);
        if (getWidth() > 0) {
            render();
        } else {
            post(this::render);
        }
    }

    private void render() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (mContent == null || width <= 0 || lines(mContent, width) <= LIMIT_LINES) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (mExpanded) {
            text.append(mContent).append(' ');
            appendToggle(text, CONTRACT);
        } else {
            Layout layout = layout(mContent, width);
            int end = layout.getLineEnd(LIMIT_LINES - 1);
            String cut;
            do {
                cut = mContent.substring(0, Math.max(0, end)) + ELLIPSIS + EXPAND;
                end--;
            } while (end > 0 && lines(cut, width) > LIMIT_LINES);
            text.append(mContent, 0, Math.max(0, end + 1)).append(ELLIPSIS);
            appendToggle(text, EXPAND);
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        // Only the toggle label becomes a clickable span here; the library also turns links and
        // mentions in the content into clickable spans.
        setText(text);
    }

    private void appendToggle(SpannableStringBuilder text, String label) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mExpanded = !mExpanded;
                render();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private Layout layout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private int lines(CharSequence text, int width) {
        return layout(text, width).getLineCount();
    }
}

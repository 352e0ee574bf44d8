/*
 * Full-width filter popup with two entries, all notes and meeting notes; the one matching the
 * current title is coloured. A tap on an entry calls the matching OnSortListener method, and any
 * closing of the popup calls onDismiss. The entries don't close it, so the caller decides when it
 * goes.
 */
package com.peltanix.science.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltanix.science.R;

/**
 * 笔记筛选: all notes or meeting notes; the entry of the current title is marked. Closing the popup
 * is reported through onDismiss.
 */
public class PopSearchSortWindow extends PopupWindow {

    private OnSortListener sortListener;

    public PopSearchSortWindow(Context context, String current) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_search_sort, null, false);
        setContentView(contentView);
        TextView all = contentView.findViewById(R.id.tv_all_notes);
        TextView meeting = contentView.findViewById(R.id.tv_meeting_notes);
        // Only an exact match with the meeting entry's text marks it; any other value, null
        // included, marks all notes.
        TextView selected = meeting.getText().toString().equals(current) ? meeting : all;
        selected.setTextColor(ContextCompat.getColor(context, R.color.dt_color_1667));
        // All notes calls onRelevant.
        all.setOnClickListener(v -> {
            if (sortListener != null) {
                sortListener.onRelevant();
            }
        });
        // Meeting notes calls onTimeSort.
        meeting.setOnClickListener(v -> {
            if (sortListener != null) {
                sortListener.onTimeSort();
            }
        });
        // Runs for every close, whether from a tap outside, the back key or a dismiss call.
        setOnDismissListener(() -> {
            if (sortListener != null) {
                sortListener.onDismiss();
            }
        });
    }

    public void setOnSortListener(OnSortListener listener) {
        this.sortListener = listener;
    }

    /**
     * Both entries and the close are reported here; the method names differ from the entries they
     * serve.
     */
    public interface OnSortListener {
        /** 全部笔记 */
        void onRelevant();

        /** 会议笔记 */
        void onTimeSort();

        void onDismiss();
    }
}

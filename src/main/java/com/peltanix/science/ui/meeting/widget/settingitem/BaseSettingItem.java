package com.peltanix.science.ui.meeting.widget.settingitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * One row of a settings list: a title and its control, built from an ItemText; getView gives the
 * row to add to the list's container.
 */
public abstract class BaseSettingItem {
    protected final ItemText mItemText;
    protected final LayoutInflater mInflater;

    public BaseSettingItem(Context context, @NonNull ItemText itemText) {
        mItemText = itemText;
        // Inflated from the given context, so the rows take its theme.
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The row to add to the list's container; as a view it can have only one parent.
     */
    public abstract View getView();

    /** The title of a row; the texts of its choices are for rows that offer choices. */
    public static class ItemText {
        public final String title;

        public ItemText(String title, String... textList) {
            this.title = title;
        }
    }
}

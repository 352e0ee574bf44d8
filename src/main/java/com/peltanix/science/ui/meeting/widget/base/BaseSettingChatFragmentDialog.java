package com.peltanix.science.ui.meeting.widget.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the panels a meeting or live room opens from its bottom bar (chat, materials, members):
 * a dialog along the bottom of the screen, as wide as the screen, showing the subclass's layout.
 */
public abstract class BaseSettingChatFragmentDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, so the window shows only the subclass's layout.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is shown embedded rather than as a dialog; the
        // window is not sized then.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Transparent, so only the layout's own background is seen around the panel.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        params.width = getWidth(dm);
        params.height = getHeight(dm);
        // The changed attributes take effect only once set back on the window.
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false: the DialogFragment adds the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /** The panel's height on a screen of these measures (a panel of the picker sizes itself). */
    protected int getHeight(DisplayMetrics dm) {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * As wide as the screen unless a subclass returns a width from the display metrics.
     */
    protected int getWidth(DisplayMetrics dm) {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /** The layout of the panel. */
    protected abstract int getLayoutId();
}

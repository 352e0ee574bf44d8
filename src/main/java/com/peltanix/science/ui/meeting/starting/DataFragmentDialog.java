/*
 * Materials panel that keeps a static pointer to its live instance, so other code can reach the
 * shown dialog through getInstance. The pointer is set as the view is created and cleared when the
 * view is destroyed. It is cleared only if it still points here, so an older dialog cannot wipe a
 * newer one's pointer.
 */
package com.peltanix.science.ui.meeting.starting;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.peltanix.science.ui.meeting.widget.base.BaseDataFragmentDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting's materials panel: one page, DataFragment, which has its own title and close button.
 */
public class DataFragmentDialog extends BaseDataFragmentDialog {

    private static DataFragmentDialog instance;

    public static DataFragmentDialog getInstance() {
        return instance;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before super, so getInstance already returns this dialog while the base class sets
        // up the view.
        instance = this;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (instance == this) {
            // A dialog whose view is gone is no longer returned by getInstance.
            instance = null;
        }
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DataFragment());
        return fragments;
    }

    @Override
    protected List<String> getTitleList() {
        List<String> titles = new ArrayList<>();
        // One title for the one page; the two lists are built in step.
        titles.add("资料");
        return titles;
    }
}

package com.peltanix.science.ui.living;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The materials panel of the 科学直播间 (ScienceLivingActivity): one page, DataShareFragment of type 1, which reads the
 * room's live id from that screen.
 */
public class DataShareFragmentDialog extends BaseDataShareFragmentDialog {

    /**
     * One page only; type 1 tells DataShareFragment which room screen to read the live id from.
     */
    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DataShareFragment.newInstance(1));
        return fragments;
    }

    @Override
    protected List<String> getTitleList() {
        // One title for the single page in getFragments.
        List<String> titles = new ArrayList<>();
        titles.add("资料");
        return titles;
    }
}

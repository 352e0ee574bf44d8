package com.peltanix.science.ui.living;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The materials panel of the 每日交流 (DailyCommunicationLivingActivity): one page, DataShareFragment of type 2, which reads the
 * room's live id from that screen.
 */
public class DailyDataShareFragmentDialog extends BaseDataShareFragmentDialog {

    /**
     * One page only; type 2 tells DataShareFragment which room screen to read the live id from.
     */
    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DataShareFragment.newInstance(2));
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

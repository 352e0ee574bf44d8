package com.peltanix.science.ui.living;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The materials panel of the 拉流直播间 (PullFlowLiveActivity): one page, DataShareFragment of type 3, which reads the
 * room's live id from that screen.
 */
public class PullFlowDataShareFragmentDialog extends BaseDataShareFragmentDialog {

    /**
     * One page only; type 3 tells DataShareFragment which room screen to read the live id from.
     */
    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DataShareFragment.newInstance(3));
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

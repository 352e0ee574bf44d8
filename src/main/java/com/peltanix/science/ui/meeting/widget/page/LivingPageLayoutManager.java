package com.peltanix.science.ui.meeting.widget.page;

/**
 * The page grid of a live room's anchors and guests: the meeting's page grid with the live room's
 * rows and columns.
 */
public class LivingPageLayoutManager extends MeetingPageLayoutManager {

    /**
     * Same paging and snapping as the meeting grid; only rows and columns differ.
     */
    public LivingPageLayoutManager(int rows, int columns, int orientation) {
        super(rows, columns, orientation);
    }
}

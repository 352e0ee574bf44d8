// Replacement of ChipsLayoutManager (com.beloo.widget.chipslayoutmanager), written for this app:
// gives the vertical gravity of an item within its row.
package com.beloo.widget.chipslayoutmanager.gravity;

public interface IChildGravityResolver {
    int getItemGravity(int position);
}

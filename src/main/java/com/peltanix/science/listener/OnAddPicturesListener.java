/*
 * Single callback interface with one no-argument method, onAdd, for an add-pictures action.
 */
package com.peltanix.science.listener;

public interface OnAddPicturesListener {
    void onAdd();
}

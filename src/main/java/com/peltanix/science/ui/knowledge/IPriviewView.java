/*
 * Declares the single callback through which the preview screen receives its add-to-database
 * result.
 */
package com.peltanix.science.ui.knowledge;

import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.module.IBaseView;

public interface IPriviewView extends IBaseView {
    void addDatabase(NoteAndMinutesDetailBean bean);
}

/*
 * A view contract that receives the delete result for a note or minutes record.
 */
package com.peltanix.science.ui.note;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.module.IBaseView;

public interface INoteAndMinutesView  extends IBaseView {
    void deleteNoteOrMinutes(CommonJavaDataBean commonJavaDataBean);

}

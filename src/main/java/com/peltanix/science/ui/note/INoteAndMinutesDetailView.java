/*
 * A view contract for a note or minutes detail screen that receives delete results and the loaded
 * detail data.
 */
package com.peltanix.science.ui.note;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.module.IBaseView;

public interface INoteAndMinutesDetailView  extends IBaseView {
    void deleteNoteOrMinutes(CommonJavaDataBean commonJavaDataBean);
    /**
     * This receives the bean of a single note or minutes record.
     */
    void detailNoteOrMinutes(NoteAndMinutesDetailBean noteAndMinutesDetailBean);

}

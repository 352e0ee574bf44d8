/*
 * A view callback that receives the H5 page addresses fetched by the presenter.
 */
package com.peltanix.science.ui.note;

import com.peltanix.science.module.IBaseView;
import com.peltanix.science.net.H5Bean;

public interface INewNoteView extends IBaseView {
    void h5Url(H5Bean h5Bean);
}

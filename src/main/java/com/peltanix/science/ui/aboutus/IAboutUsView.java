/*
 * Callbacks through which the about presenter delivers version-check and page-URL responses to the
 * screen.
 */
package com.peltanix.science.ui.aboutus;

import com.peltanix.science.bean.VersionBean;
import com.peltanix.science.module.IBaseView;
import com.peltanix.science.net.H5Bean;

public interface IAboutUsView extends IBaseView {
    void checkVersion(VersionBean bean);

    void h5Url(H5Bean bean);
}

/*
 * Callback that receives the related-material list fetched for a live room.
 */
package com.peltanix.science.ui.living;

import com.peltanix.science.bean.RelatedDataListBean;
import com.peltanix.science.module.IBaseView;

public interface ILivingDataShareView extends IBaseView {

    void getInformationList(RelatedDataListBean bean);
}

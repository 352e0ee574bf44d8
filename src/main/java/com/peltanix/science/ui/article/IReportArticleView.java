/*
 * Callbacks through which the report screen receives the list of report reasons and the reply to a
 * submitted report.
 */
package com.peltanix.science.ui.article;

import com.peltanix.science.bean.ReasonsForReportingListBean;
import com.peltanix.science.bean.ReportSubmitBean;
import com.peltanix.science.module.IBaseView;

public interface IReportArticleView extends IBaseView {
    void getReasonsForReporting(ReasonsForReportingListBean bean);

    void reportSubmit(ReportSubmitBean bean);
}

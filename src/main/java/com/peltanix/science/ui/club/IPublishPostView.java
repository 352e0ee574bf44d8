/*
 * Callbacks for a post publishing screen: an upload file token, the publish result, the club topic
 * list, virtual identity info, circle history and explain content.
 */
package com.peltanix.science.ui.club;

import com.peltanix.science.bean.CircleHistoryBean;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.bean.PublishPostBean;
import com.peltanix.science.bean.TopicSquareAllBean;
import com.peltanix.science.bean.UploadFileTokenBean;
import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.module.IBaseView;

public interface IPublishPostView extends IBaseView {
    void getToken(UploadFileTokenBean bean);
    void publishPost(PublishPostBean bean);
    void getClubTopicList(TopicSquareAllBean bean);
    void getVirtualInfo(UserVirtualInfoBean bean);
    void getCircleHistoryList(CircleHistoryBean bean);
    void getExplain(ExplainBean bean);
}

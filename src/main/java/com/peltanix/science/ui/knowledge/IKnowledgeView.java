/*
 * Knowledge view contract, adding a callback for the server's delete reply.
 */
package com.peltanix.science.ui.knowledge;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBaseView;

public interface IKnowledgeView extends IBaseView {

    void deleteKnowledge(CommonDataBean data);
}

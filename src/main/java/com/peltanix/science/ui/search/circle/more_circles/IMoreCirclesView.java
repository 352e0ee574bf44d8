/*
 * Screen callbacks that receive the server's response after a join or leave club request.
 */
package com.peltanix.science.ui.search.circle.more_circles;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBaseView;

public interface IMoreCirclesView extends IBaseView {

  public void followClub(CommonDataBean data);

  public void unFollowClub(CommonDataBean data);

}

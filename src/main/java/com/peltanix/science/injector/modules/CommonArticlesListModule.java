/*
 * Captures a CommonArticlesListFragment, an isMyself flag and a user id, then hands all three to a
 * new CommonArticlesPresenter whenever the binding is requested; the fragment fills both of its
 * first two arguments.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.me.CommonArticlesListFragment;
import com.peltanix.science.ui.me.CommonArticlesPresenter;

import dagger.Provides;

@dagger.Module
public class CommonArticlesListModule {

  private CommonArticlesListFragment mCommonArticlesListFragment;

  private boolean isMyself;

  /**
   * Passed through unchanged to the presenter; nothing in this module checks it for null or empty.
   */
  private String userId;


  public CommonArticlesListModule(CommonArticlesListFragment commonArticlesListFragment, boolean isMyself,
      String userId) {
    mCommonArticlesListFragment = commonArticlesListFragment;
    this.isMyself = isMyself;
    this.userId = userId;
  }


  @PerFragment
  @Provides
  public CommonArticlesPresenter provideDetailPresenter() {
    return new CommonArticlesPresenter(mCommonArticlesListFragment, mCommonArticlesListFragment,
        isMyself, userId);
  }

}

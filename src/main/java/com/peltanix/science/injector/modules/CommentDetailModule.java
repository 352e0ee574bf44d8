/*
 * Holds the CommentDetailActivity and the comment id handed over at construction and turns them
 * into a CommentDetailPresenter, with the activity filling both of the presenter's first two
 * arguments.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.comment.CommentDetailActivity;
import com.peltanix.science.ui.comment.CommentDetailPresenter;

import dagger.Provides;

@dagger.Module
public class CommentDetailModule {

  private CommentDetailActivity mCommentDetailActivity;

  /**
   * Fixed for the module's life; a different comment needs a new module instance.
   */
  private int commentId;


  public CommentDetailModule(CommentDetailActivity commentDetailActivity, int commentId) {
    mCommentDetailActivity = commentDetailActivity;
    this.commentId = commentId;
  }


  @PerActivity
  @Provides
  public CommentDetailPresenter provideDetailPresenter() {
    return new CommentDetailPresenter(mCommentDetailActivity, mCommentDetailActivity, commentId);
  }

}

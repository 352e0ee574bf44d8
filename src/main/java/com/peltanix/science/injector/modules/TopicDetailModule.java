/*
 * Supplies a TopicDetailPresenter for one topic: the constructor captures the activity and a topic
 * id, and provideDetailPresenter passes both into a new presenter each time it runs.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.club.topic.TopicDetailActivity;
import com.peltanix.science.ui.club.topic.TopicDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TopicDetailModule {
    private final TopicDetailActivity mTopicDetailActivity;
    /**
     * Boxed, so null can be stored; it is forwarded to the presenter unchanged.
     */
    private final Integer topicId;

    public TopicDetailModule(TopicDetailActivity topicDetailActivity, Integer id) {
        this.mTopicDetailActivity = topicDetailActivity;
        this.topicId = id;
    }

    @PerActivity
    @Provides
    public TopicDetailPresenter provideDetailPresenter() {
        // The activity fills both of the first two constructor parameters, so it must satisfy both
        // parameter types.
        return new TopicDetailPresenter(this.mTopicDetailActivity, this.mTopicDetailActivity, this.topicId);
    }
}

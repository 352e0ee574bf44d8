/*
 * Supplies a TopicSquarePresenter for one club: the constructor records the activity and club id,
 * and provideDetailPresenter passes both into a new presenter on each call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.club.topic.TopicSquareActivity;
import com.peltanix.science.ui.club.topic.TopicSquarePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TopicSquareModule {
    private final TopicSquareActivity mTopicSquareActivity;
    /**
     * Boxed id forwarded as is; the module accepts null here.
     */
    private final Integer clubId;
    public TopicSquareModule(TopicSquareActivity topicSquareActivity, Integer clubId) {
        mTopicSquareActivity = topicSquareActivity;
        this.clubId = clubId;
    }

    @PerActivity
    @Provides
    public TopicSquarePresenter provideDetailPresenter() {
        return new TopicSquarePresenter(this.mTopicSquareActivity, this.clubId);
    }
}

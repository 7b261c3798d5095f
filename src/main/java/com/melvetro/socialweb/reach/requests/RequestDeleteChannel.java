package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ReachRequestQueryBuilder;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import app.util.CacheEventPoster;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * this class will look for removed channel from currently existing channelHandles
 * and remove it from scheduled post till post sync with stored channels in post
 */
public class RequestDeleteChannel implements RequestAction {
    /**
     * Both fields are filled by the application component at the end of the constructor.
     */
    @Inject
    protected Bus bus;
    @Inject
    protected ScheduledPostsRepo repo;
    /**
     * Index into deletedChannelsList of the channel being deleted; it only ever grows.
     */
    private int counter;
    private List<String> deletedChannelsList;
    private final Class<? extends CacheResponseEvent> eventCls;
    private String scheduledPostId;
    private Throwable error;
    private int errorStatus;

    /**
     * Instantiates a new Request delete channel.
     *
     * @param eventCls          the event cls
     * @param scheduledPostId   the scheduled post id
     * @param deletedChannelSet the deleted channel set
     * @param context           the context
     */
    public RequestDeleteChannel(final Class<? extends CacheResponseEvent> eventCls,
                                String scheduledPostId, Set<String> deletedChannelSet,  Context context) {
        this.eventCls = eventCls;
        this.scheduledPostId = scheduledPostId;
        // Copied into a list so channels can be taken by index; a set gives them no stable order.
        this.deletedChannelsList = new ArrayList<>(deletedChannelSet);
        counter=0;
        ((LSWApplication) context).appComponent.injectRequestDeleteChannel(this);
    }

    public void handleFailure(Throwable t, int responseCode) {
        CacheEventPoster.Companion.postError(bus, eventCls, "Error deleting channel", t, responseCode);
    }

    /**
     * Drives the sequence: it deletes one channel per call until every channel has been tried,
     * then posts one event, carrying the error of the last delete that failed, if any. An empty
     * set posts the event on the first call.
     */
    public void makeNextRequest()
    {
        if(deletedChannelsList.size()>counter)
        {
            // makeRequest reads counter before this call returns, and the callback runs later. So
            // the increment must stay after the call, or an entry would be skipped.
            makeRequest();
            counter++;
        }
        else
        {
            // Posted once the list is exhausted, whether or not each delete succeeded.
            CacheResponseEvent event = (CacheResponseEvent) CreateInstanceUtil.create(eventCls);
            if (event != null && error != null) event.setError(error, errorStatus);
            if (event != null) bus.post(event);
        }
    }

    @Override
    public void makeRequest() {
        // Requires counter to be a valid index into deletedChannelsList.
        SocialChannel removedSocialChannel=repo.getSocialChannelByKey(deletedChannelsList.get(counter));
        com.melvetro.socialweb.reach.models.SocialChannelHandle removedChannelHandle=repo.getSocialChannelByKey(removedSocialChannel.uniqueKey).socialChannelHandle;

             repo.getReachService().
                    deleteChannel(scheduledPostId, ReachRequestQueryBuilder.constructChannelChangeQuery(0,removedChannelHandle,false))
                    .enqueue(new Callback<ApiResult<com.melvetro.socialweb.reach.models.ScheduledPost>>() {
                        @Override
                        public void onResponse(final Call<ApiResult<com.melvetro.socialweb.reach.models.ScheduledPost>> call,
                                               final Response<ApiResult<com.melvetro.socialweb.reach.models.ScheduledPost>> response) {
                            // A rejected delete is kept for the final event rather than stopping
                            // the chain.
                            if (response.body() == null || !response.body().statusOk()) {
                                error = new Throwable("Error deleting channel");
                                errorStatus = response.code();
                                makeNextRequest();
                                return;
                            }
                            com.melvetro.socialweb.reach.models.ScheduledPost post = response.body().payload;
                            // Only a successful delete updates the repo with the returned post.
                            repo.removeInstances(post);

                            makeNextRequest();
                        }

                        @Override
                        public void onFailure(Call<ApiResult<com.melvetro.socialweb.reach.models.ScheduledPost>> call, Throwable t) {
                            Log.e("LSW", RequestDeleteChannel.class.getSimpleName() + " : " +"Failed to Delete Channel : " + t.toString());
                            // A network failure is kept for the final event and also moves on to
                            // the next channel, so every channel is attempted exactly once.
                            error = t;
                            errorStatus = 0;
                            makeNextRequest();
                        }
                    });
        }
}

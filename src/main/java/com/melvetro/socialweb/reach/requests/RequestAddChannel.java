package com.melvetro.socialweb.reach.requests;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.reach.ReachRequestQueryBuilder;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.reach.models.SocialChannelHandle;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.squareup.otto.Bus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Adds each newly chosen channel to one scheduled post through one call per channel, run one after
 * another. It finishes by posting an event that carries the deleted channel keys, and the error of
 * the last add that failed, if any.
 */
public class RequestAddChannel implements RequestAction {
    private final Class<? extends CacheResponseEvent> eventCls;
    @Inject
    protected ScheduledPostsRepo repo;
    @Inject
    protected Bus bus;
    /**
     * Index into addedChannelsList of the channel that makeRequest will add next.
     */
    private int counter;
    private String scheduledPostId;
    private List<String> addedChannelsList;
    private Set<String> deletedChannels;
    private Throwable error;
    private int errorStatus;

    public RequestAddChannel(Class<? extends CacheResponseEvent> eventCls, String scheduledPostId, Set<String> newChannels, Set<String> deletedChannels, Context appContext) {
        this.eventCls = eventCls;
        this.scheduledPostId = scheduledPostId;
        // The channel keys are copied into a list so they can be read by index. An empty set makes
        // the first makeNextRequest post the final event at once. A null set throws here.
        this.addedChannelsList = new ArrayList<>(newChannels);
        this.deletedChannels = deletedChannels;
        counter = 0;
        ((LSWApplication) appContext).appComponent.injectRequestAddChannel(this);
    }

    /**
     * Posts a new eventCls instance carrying the error. It does nothing when eventCls is null or
     * the instance comes back null.
     */
    public void handleFailure(Throwable e, int statusCode) {
        if (eventCls != null) {
            CacheResponseEvent responseEvent = (CacheResponseEvent) CreateInstanceUtil.create(eventCls);
            if (responseEvent != null) {
                responseEvent.setError(e, statusCode);
                bus.post(responseEvent);
            }
        }
    }

    // Adds the channels one by one; once all are sent, posts the result event.
    public void makeNextRequest() {
        // makeRequest reads counter before it is incremented. With 3 channels, the calls use
        // indexes 0, 1 and 2, and the fourth makeNextRequest posts the event.
        if (addedChannelsList.size() > counter) {
            makeRequest();
            counter++;
        } else {
            // The cast requires eventCls to be AddChannelsResponseEvent or a subtype; any other
            // class throws ClassCastException.
            ScheduledPostsRepo.AddChannelsResponseEvent event = (ScheduledPostsRepo.AddChannelsResponseEvent) CreateInstanceUtil.create(eventCls);
            if (event != null) {
                event.setScheduledPostId(scheduledPostId);
                event.setChannelKeys(deletedChannels);
                if (error != null) event.setError(error, errorStatus);
                bus.post(event);
            }
        }
    }

    @Override
    public void makeRequest() {
        // If either key lookup returns null, this throws, so the chain stops and no final event is
        // posted.
        SocialChannel socialChannel = repo.getSocialChannelByKey(addedChannelsList.get(counter));
        SocialChannelHandle channelHandle = repo.getSocialChannelByKey(socialChannel.uniqueKey).socialChannelHandle;
        repo.getReachService().addChannel(scheduledPostId, ReachRequestQueryBuilder.constructChannelChangeQuery(0, channelHandle, false)).enqueue(new Callback<ApiResult<ScheduledPost>>() {
            @Override
            public void onFailure(Call<ApiResult<ScheduledPost>> call, Throwable t) {
                // A failed add is logged and kept for the final event; the remaining channels are
                // still attempted.
                Log.e("LSW", RequestAddChannel.class.getSimpleName() + " : Failed to Add Channel : " + t.toString());
                error = t;
                errorStatus = 0;
                makeNextRequest();
            }

            @Override
            public void onResponse(Call<ApiResult<ScheduledPost>> call, Response<ApiResult<ScheduledPost>> response) {
                // Only an OK result is passed to repo.removeInstances; any other is kept for the
                // final event. Every outcome still advances to the next channel.
                if (response.body() != null && response.body().statusOk()) {
                    ScheduledPost updatedScheduledPost = response.body().payload;
                    repo.removeInstances(updatedScheduledPost);
                } else {
                    error = new Throwable("Error adding channel");
                    errorStatus = response.code();
                }
                makeNextRequest();
            }
        });
    }
}

/*
 * Groups what one pager page needs: the scheduled post and group ids, the social channels the post
 * targets, and the instance whose content is shown. The fields are public and are set by the
 * constructor.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.SocialChannel;

import java.util.Set;

public class PostBundle {
    public String scheduledPostId;
    public String groupId;
    /**
     * Filled from the socialChannels parameter; the set is stored by reference, not copied.
     */
    public Set<SocialChannel> socialChannelHandles;
    public Instance instance;

    public PostBundle(String scheduledPostId, String groupId, Set<SocialChannel> socialChannels, Instance instance) {
        this.scheduledPostId = scheduledPostId;
        this.groupId = groupId;
        this.socialChannelHandles = socialChannels;
        this.instance = instance;
    }
}

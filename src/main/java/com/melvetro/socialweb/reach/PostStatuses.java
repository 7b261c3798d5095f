/*
 * Maps each post state to its server string and to the string resource shown for it, and lists the
 * subset of states the app supports.
 */
package com.melvetro.socialweb.reach;

import com.melvetro.socialweb.R;

import java.util.ArrayList;
import java.util.List;

public enum PostStatuses {
    /**
     * In every constant the server string equals the constant's name.
     */
    READY("READY", R.string.ready_post_state_text),
    PENDING("PENDING", R.string.pending_manual_post_text),
    NEEDS_CONTENT("NEEDS_CONTENT", R.string.needs_content_post_state_text),
    NEEDS_APPROVAL("NEEDS_APPROVAL", R.string.needs_approval_post_state_text),
    DRAFT("DRAFT", R.string.draft_post_state_text),
    SENT("SENT", R.string.sent_post_state_text);

    private final String postStatus;
    private final int postStateTextResourceId;

    PostStatuses(String status, int resourceId) {
        this.postStatus = status;
        postStateTextResourceId = resourceId;
    }

    public String getPostStatus() {
        return this.postStatus;
    }

    public int getPostStateTextResourceId() {

        return this.postStateTextResourceId;

    }


    /**
     * Returns a new mutable list on each call, in the order NEEDS_CONTENT, NEEDS_APPROVAL,
     * PENDING; READY, DRAFT and SENT are left out.
     */
    public static List<PostStatuses> getSupportedPostStatuses() {
        List<PostStatuses> list = new ArrayList<>();
        list.add(NEEDS_CONTENT);
        list.add(NEEDS_APPROVAL);
        list.add(PENDING);
        return list;
    }

}

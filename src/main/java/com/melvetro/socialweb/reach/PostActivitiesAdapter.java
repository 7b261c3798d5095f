/*
 * Feeds a list view with post activity rows. updateCommentsList copies a new list into the
 * adapter's own list and asks for a redraw, and getView binds each row from that list. A row shows
 * the creator's name looked up through the scheduled-posts repository, a coloured indicator and a
 * description from the activity formatter, and the creation time in the device's default time
 * zone. Each inflated row keeps a holder of its four child views in its tag, so a recycled row
 * skips the view lookups.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.PostActivity;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.TagRepo;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import app.util.DateUtils;
import app.util.PostActivityFormatter;

public class PostActivitiesAdapter extends BaseAdapter {
    /**
     * The adapter's own list, created empty in the constructor and never replaced. Only
     * updateCommentsList changes it, by copying elements in, so later edits to the caller's list
     * do not reach the rows.
     */
    private List<PostActivity> comments;
    private Context context;
    /**
     * Both repositories are passed through to the name lookup and the formatter for every row.
     */
    private ScheduledPostsRepo scheduledPostsRepo;
    private TagRepo tagRepo;

    /**
     * Caches the child views of one inflated row. It is stored as the row's tag, so a recycled row
     * reuses the lookups instead of calling findViewById again.
     */
    private class PostCommentsViewHolder {
        public TextView commentBodyTextView;
        public View commentSentimentIndicator;
        public TextView commentHeaderTextView;
        public TextView commentTimeTextView;
    }

    public PostActivitiesAdapter(Context context, ScheduledPostsRepo scheduledPostsRepo, TagRepo tagRepo) {
        this.context = context;
        comments = new ArrayList<>();
        this.scheduledPostsRepo = scheduledPostsRepo;
        this.tagRepo = tagRepo;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int inbox) {
        // Positions outside 0 to getCount()-1 make the list throw.
        return comments.get(inbox);
    }

    @Override
    public long getItemId(int inbox) {
        // The position doubles as the id, so ids follow positions and are not tied to a particular
        // activity after the list is replaced.
        return inbox;
    }

    @Override
    public View getView(int inbox, View view, ViewGroup viewGroup) {
        PostActivity postActivity = comments.get(inbox);
        PostCommentsViewHolder postCommentsViewHolder;
        // A null view means there is no recycled row. A new row is inflated without being
        // attached, because the list view attaches it, and its holder is built once; otherwise the
        // holder is read back from the tag.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.post_comment_list_item, viewGroup, false);

            postCommentsViewHolder = new PostCommentsViewHolder();
            postCommentsViewHolder.commentHeaderTextView = (TextView) view.findViewById(R.id.comment_head);
            postCommentsViewHolder.commentBodyTextView = (TextView) view.findViewById(R.id.comment_body);
            postCommentsViewHolder.commentTimeTextView = (TextView) view.findViewById(R.id.comment_time);
            postCommentsViewHolder.commentSentimentIndicator = view.findViewById(R.id.comment_indicator);
            view.setTag(postCommentsViewHolder);

        } else {
            postCommentsViewHolder = (PostCommentsViewHolder) view.getTag();
        }

        postCommentsViewHolder.commentHeaderTextView.setText(scheduledPostsRepo.getUserName(postActivity.getCreatedByUuid()));

        // The formatter gives a colour resource id, which is resolved to a colour value here.
        postCommentsViewHolder.commentSentimentIndicator.setBackgroundColor(context.getResources().getColor(PostActivityFormatter.Companion.getIndicatorColor(postActivity)));
        String actionDescription = PostActivityFormatter.Companion.describe(postActivity, context, scheduledPostsRepo, tagRepo);
        postCommentsViewHolder.commentBodyTextView.setText(actionDescription);

        // The timestamp is formatted in the device's current default zone, so the same activity
        // can show a different clock time on devices in other zones.
        postCommentsViewHolder.commentTimeTextView.setText(DateUtils.Companion.formatDateTime(postActivity.getCreatedTS(),
                TimeZone.getDefault().getID(), context));
        return view;
    }

    public void updateCommentsList(List<PostActivity> commentsList) {
        // A null list is ignored and leaves the current rows without a redraw. An empty list
        // clears all rows and does trigger one.
        if (commentsList != null) {
            comments.clear();
            comments.addAll(commentsList);
            notifyDataSetChanged();
        }
    }
}

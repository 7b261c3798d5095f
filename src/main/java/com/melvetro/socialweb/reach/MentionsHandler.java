/*
 * Drives @-mention autocomplete for a post body EditText, where the text after an '@' before the
 * cursor becomes a query, the repo is asked for matching entities for the picked channels, and the
 * results appear in a RecyclerView. The list moves through display modes: setMentionStartedState
 * sets MENTION_START, and the first showMentionsList with results collapses it into a short hint.
 * A fling on the hint expands it to full screen with a search box, and dismiss returns to
 * NO_MENTIONS. Picking an entity replaces the typed text with a span and records the entity in
 * postMentions keyed by id. The addingMention flag and mentionToReplace are shared between the
 * click handler and the text replacement.
 */
package com.melvetro.socialweb.reach;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.MentionEntity;
import com.melvetro.socialweb.reach.models.NetworkType;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.reach.models.TokenHandle;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import app.util.StringUtils2;

public class MentionsHandler extends GestureDetector.SimpleOnGestureListener {

    /**
     * Marks the start of a mention query; the space and line break below end the word that holds
     * it.
     */
    private static final char AT_CHAR = '@';
    private static final char SPACE_CHAR = ' ';
    private static final char NEW_LINE_CHAR = '\n';

    /**
     * Row count the adapter is limited to while the list is collapsed in hint mode.
     */
    private final int LINE_OFFSET = 3;

    @Inject
    ScheduledPostsRepo scheduledPostsRepo;
    @Inject
    Picasso picasso;

    private EditText postBodyEditView;
    private EditText mentionSearchEditText;
    private RecyclerView mentionsRecyclerView;
    private MentionsOptionsAdapter mentionsAdapter;
    private View dateAssigneeContainer, socialHandlesContainer;
    /**
     * Mentions currently in the body, keyed by entity id, so adding the same id twice keeps one
     * entry.
     */
    private Map<String, MentionEntity> postMentions = new HashMap<>();
    private RelativeLayout mentionSearchLayout;
    private TextView cancelButton;
    private GestureDetector gestureDetector;
    private Context context;
    /**
     * True only while a mention span is being written into the body, so callers can tell that edit
     * apart through isAddingMention.
     */
    private boolean addingMention = false;
    /**
     * When set, the next picked entity replaces this entity's name text instead of the typed
     * query.
     */
    private MentionEntity mentionToReplace = null;
    /**
     * showMentionsList does nothing while this is NO_MENTIONS, so setMentionStartedState has to
     * run before it.
     */
    private MentionsDisplayMode displayMode = MentionsDisplayMode.NO_MENTIONS;
    private Set<String> pickedSocialHandles;
    private TextWatcher mentionSearchWatcher;

    public MentionsHandler(Context context, RecyclerView mentionsRecyclerView, EditText bodyEditText, RelativeLayout fullMentionContainer, View dateAssigneeContainer, View socialHandlesContainer, Set<String> pickedSocialHandles) {
        ((LSWApplication) context).appComponent.injectMentionsHandler(this);
        this.context = context;
        this.mentionsRecyclerView = mentionsRecyclerView;
        this.postBodyEditView = bodyEditText;
        this.dateAssigneeContainer = dateAssigneeContainer;
        this.socialHandlesContainer = socialHandlesContainer;

        mentionSearchLayout = fullMentionContainer;
        mentionSearchEditText = fullMentionContainer.findViewById(R.id.mentionSearchEditText);
        cancelButton = fullMentionContainer.findViewById(R.id.cancelFullMentionView);

        // This class is its own gesture listener, so touches routed to the detector reach onFling.
        gestureDetector = new GestureDetector(context, this);

        this.pickedSocialHandles = pickedSocialHandles;
    }

    public MentionsHandler(Context context, RecyclerView mentionsRecyclerView, EditText bodyEditText, RelativeLayout fullMentionContainer, List<MentionEntity> mentions, View dateAssigneeContainer, View socialHandlesContainer, Set<String> pickedSocialHandles) {
        this(context, mentionsRecyclerView, bodyEditText, fullMentionContainer, dateAssigneeContainer, socialHandlesContainer, pickedSocialHandles);
        addMentions(mentions);
    }

    /**
     * Loads mentions that already belong to the post, so the body's existing spans have matching
     * entries.
     */
    private void addMentions(Collection<MentionEntity> mentions) {
        for (MentionEntity entity : CollectionHelperUtil.nullSafe(mentions)) {
            postMentions.put(entity.id, entity);
        }
    }

    /**
     * Limits the adapter to LINE_OFFSET rows, lets the list wrap its content and hides the search
     * bar.
     */
    private void collapseList() {
        mentionsAdapter.setListSize(LINE_OFFSET);

        ViewGroup.LayoutParams layoutParams = mentionsRecyclerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mentionsRecyclerView.setLayoutParams(layoutParams);

        mentionSearchLayout.setVisibility(View.GONE);
    }

    /**
     * Removes every BackgroundColorSpan in the body and drops the matching entity, treating each
     * span as a MentionSpan; the text of the mentions stays in place.
     */
    private void deleteAllMentions() {
        BackgroundColorSpan[] spans = getAllMentionSpans();

        if (spans != null && spans.length > 0) {
            for (BackgroundColorSpan span : spans) {
                postBodyEditView.getText().removeSpan(span);
                MentionEntity mention = ((MentionSpan) span).mention;
                postMentions.remove(mention.id);
            }
        }
    }

    /**
     * Shows every result, fills the height and shows the search box seeded with the query typed in
     * the body.
     */
    private void expandList() {
        mentionsAdapter.clearListSize();

        ViewGroup.LayoutParams layoutParams = mentionsRecyclerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mentionsRecyclerView.setLayoutParams(layoutParams);

        mentionSearchLayout.setVisibility(View.VISIBLE);
        // The old watcher is removed before setText so that seeding the box does not send a fetch
        // through it; a new watcher is added at the end, so each later edit in the box calls
        // requestMentionsList.
        mentionSearchEditText.removeTextChangedListener(mentionSearchWatcher);
        mentionSearchEditText.setText(getCurrentMentionQuery());
        mentionSearchEditText.requestFocus();
        mentionSearchEditText.setSelection(mentionSearchEditText.getText().length());
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        displayMode = MentionsDisplayMode.MENTIONS_FULLSCREEN;

        mentionSearchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                requestMentionsList(s.toString());
            }
        };
        mentionSearchEditText.addTextChangedListener(mentionSearchWatcher);
    }

    private BackgroundColorSpan[] getAllMentionSpans() {
        return postBodyEditView.getText().getSpans(0, postBodyEditView.getText().length(), BackgroundColorSpan.class);
    }

    private void replaceTextInEditText(Context context, EditText editText, String oldString, String newString, MentionEntity mention) {
        Editable editable = editText.getText();

        // With no text to replace, the span is simply inserted at the cursor.
        if (StringUtils2.isEmpty(oldString)) {
            // Insert at the cursor.
            addingMention = true;
            editable.insert(editText.getSelectionEnd(), ScheduledPostUtil.getMentionSpan(context, newString, mention));
            addingMention = false;
            return;
        }

        CharSequence editTextString = editable.subSequence(0, editText.getSelectionEnd());
        int startingIndex = editTextString.toString().lastIndexOf(oldString);

        // If oldString does not appear before the cursor, the body is left unchanged and no span
        // is added.
        if (startingIndex < 0 || startingIndex >= editable.length()) {
            return;
        }

        // The flag is set only around the edit, so watchers reacting to this replace see it as a
        // mention insertion.
        addingMention = true;
        // replace the typed text with the mention
        editable.replace(startingIndex, Math.min(editable.length(), startingIndex + oldString.length()), ScheduledPostUtil.getMentionSpan(context, newString, mention));
        addingMention = false;
    }

    /**
     * Returns true only when every picked channel is Facebook or every one is Twitter. An empty
     * set, any channel on another network, or a mix such as one Facebook and one Twitter channel
     * returns false.
     */
    public boolean canEnableMentions() {
        if (CollectionHelperUtil.nullSafe(pickedSocialHandles).isEmpty()) {
            return false;
        }

        boolean isFb = false;
        boolean isTw = false;

        for (String token : pickedSocialHandles) {
            SocialChannel handle = scheduledPostsRepo.getSocialChannelByKey(token);
            if (!NetworkType.isFacebook(handle) && !NetworkType.isTwitter(handle)) {
                return false;
            }
            if (NetworkType.isFacebook(handle)) {
                isFb = true;
            }
            if (NetworkType.isTwitter(handle)) {
                isTw = true;
            }
        }

        // Enable only when all handles are Facebook or all are Twitter
        return (isFb && !isTw) || (!isFb && isTw);
    }
    public void clearMentionToReplace() {
        mentionToReplace = null;
    }

    /**
     * Removes the spans from the body and then empties the map, which also drops any entries that
     * had no span.
     */
    public void clearMentions() {
        if (hasMentions()) {
            deleteAllMentions();
            postMentions.clear();
        }
    }

    /**
     * A Facebook mention loses both its text and its span, while other networks keep the text as
     * plain characters and only lose the span; in both cases the entity leaves postMentions.
     */
    public void deleteSpan(MentionSpan span) {
        if (span == null) {
            return;
        }
        // Facebook mentions are removed together with their text
        if (span.mention.networkType == NetworkType.FACEBOOK) {
            postBodyEditView.getText().replace(
                    postBodyEditView.getText().getSpanStart(span),
                    postBodyEditView.getText().getSpanEnd(span),
                    "");
        }

        postBodyEditView.getText().removeSpan(span);
        postMentions.remove(span.mention.id);
    }

    /**
     * The containers are made visible before fading in, so the alpha animation can be seen. It
     * also clears the pending replacement and returns to NO_MENTIONS, after which showMentionsList
     * does nothing.
     */
    public void dismiss() {
        mentionsRecyclerView.setVisibility(View.GONE);
        mentionSearchLayout.setVisibility(View.GONE);

        dateAssigneeContainer.setVisibility(View.VISIBLE);
        dateAssigneeContainer.animate().alpha(1.0f).setDuration(500L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dateAssigneeContainer.setVisibility(View.VISIBLE);
            }
        });

        socialHandlesContainer.setVisibility(View.VISIBLE);
        socialHandlesContainer.animate().alpha(1.0f).setDuration(500L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                socialHandlesContainer.setVisibility(View.VISIBLE);
            }
        });

        postBodyEditView.animate().translationY(0f).setDuration(500L);

        clearMentionToReplace();
        displayMode = MentionsDisplayMode.NO_MENTIONS;
    }

    /**
     * Returns null while a range is selected; otherwise returns the first MentionSpan that touches
     * the cursor.
     */
    public MentionSpan getCurrentMention() {
        if(postBodyEditView.getSelectionStart() != postBodyEditView.getSelectionEnd()) {
            return null;
        }

        MentionSpan[] spans = postBodyEditView.getText().getSpans(postBodyEditView.getSelectionStart(), postBodyEditView.getSelectionEnd(), MentionSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    public String getCurrentMentionQuery() {
        return getMentionSearchQuery(postBodyEditView.getText().subSequence(0, postBodyEditView.getSelectionEnd()).toString());
    }

    public String getMentionSearchQuery(String text) {
        int spaceLastIndex = text.lastIndexOf(SPACE_CHAR);
        int newLineLastIndex = text.lastIndexOf(NEW_LINE_CHAR);
        // the query starts after the last space or line break, if there is one
        int charLastIndex = Math.max(newLineLastIndex, spaceLastIndex);

        if (charLastIndex >= 0 && charLastIndex < text.length()) {
            text = text.substring(charLastIndex + 1);
        }

        if (!StringUtils2.isEmpty(text) && text.charAt(0) == AT_CHAR) {
            return text.length() <= 1 ? "" : text.substring(1); //Everything after the '@' char
        }

        return null;
    }

    public MentionEntity getMentionToReplace() {
        return mentionToReplace;
    }

    /**
     * Channels that are not found, or that have no handle, are skipped, so the list can be shorter
     * than pickedSocialHandles or empty.
     */
    public List<TokenHandle> getTokenHandlesFromKeys() {
        List<TokenHandle> handles = new ArrayList<>();
        for (String handleKey : pickedSocialHandles) {
            SocialChannel channel = scheduledPostsRepo.getSocialChannelByKey(handleKey);
            if (channel != null && channel.socialChannelHandle != null) {
                handles.add(scheduledPostsRepo.createTokenHandle(channel.socialChannelHandle));
            }
        }
        return handles;
    }

    /**
     * Returns false when there are no mentions or no handles. Otherwise it compares the network
     * type of a single mention, the first one in the map's iteration order, against each handle's
     * type.
     */
    public boolean areMentionsValidForHandles(Set<String> socialHandles) {
        if (!hasMentions() || socialHandles == null || socialHandles.isEmpty()) {
            return false;
        }

        MentionEntity mention = postMentions.values().iterator().next();
        for (String handle : socialHandles) {
            NetworkType type = NetworkType.getNetworkType(scheduledPostsRepo.getSocialChannelByKey(handle));
            if (mention.networkType != type) {
                return false;
            }
        }

        return true;
    }

    public boolean hasMentions() {
        return postMentions.size() > 0;
    }

    public boolean isAddingMention() {
        return addingMention;
    }

    public boolean isShowing() {
        return displayMode != MentionsDisplayMode.NO_MENTIONS;
    }

    /**
     * A fling expands the list and is consumed only in hint mode; in any other mode it is passed
     * on.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (displayMode == MentionsDisplayMode.MENTIONS_HINT) {
            expandList();
        } else {
            return false;
        }
        return true;
    }

    /**
     * This only asks the repo; the rows come from scheduledPostsRepo.getMentionEntities when
     * showMentionsList runs.
     */
    public void requestMentionsList(String query) {
        scheduledPostsRepo.fetchMentions(getTokenHandlesFromKeys(), query);
    }

    /**
     * Sends the body formatted by ScheduledPostUtil together with a new list holding the current
     * mentions.
     */
    public void requestUpdateMentions(String referenceId) {
        scheduledPostsRepo.updateMentions(
                referenceId,
                ScheduledPostUtil.getFormattedBody(context, postBodyEditView.getText()),
                new ArrayList<>(postMentions.values()));
    }

    /**
     * The containers fade out and are set to GONE only when the animation ends, so they do not
     * vanish abruptly.
     */
    public void setMentionStartedState() {
        displayMode = MentionsDisplayMode.MENTION_START;
        dateAssigneeContainer.animate().alpha(0.0f).setDuration(500L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                dateAssigneeContainer.setVisibility(View.GONE);
            }
        });
        socialHandlesContainer.animate().alpha(0.0f).setDuration(500L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                socialHandlesContainer.setVisibility(View.GONE);
            }
        });

        postBodyEditView.animate().translationY(0f).setDuration(500L);
    }

    public void setMentionToReplace(MentionEntity mentionToReplace) {
        this.mentionToReplace = mentionToReplace;
    }

    /**
     * The first call builds the adapter, click handling and touch routing, and later calls only
     * refresh the adapter.
     */
    public void showMentionsList() {
        if (displayMode == MentionsDisplayMode.NO_MENTIONS) {
            return;
        }
        if (mentionsAdapter == null) {
            mentionsAdapter = new MentionsOptionsAdapter(scheduledPostsRepo.getMentionEntities(), picasso, new MentionClickListener() {
                @Override
                public void onMentionClicked(MentionEntity mention) {
                    // With a pending replacement, the text to swap is that entity's name as is;
                    // otherwise it is the typed query put through the display format resource.
                    String oldText;
                    if (mentionToReplace != null) {
                        oldText = mentionToReplace.name;
                    } else {
                        oldText = getMentionSearchQuery(postBodyEditView.getText().subSequence(0, postBodyEditView.getSelectionEnd()).toString());
                    }
                    String mentionDisplayName = oldText;
                    if (mentionToReplace == null) {
                        mentionDisplayName = context.getString(R.string.social_mention_display_format, oldText);
                    }

                    // a mention has been picked, so the pending replacement is done
                    clearMentionToReplace();

                    // An entity with an empty name is ignored: no span is inserted and it is not
                    // recorded.
                    if (!StringUtils2.isEmpty(mention.name)) {
                        replaceTextInEditText(context, postBodyEditView, mentionDisplayName, mention.getDisplayName(context), mention);
                        postMentions.put(mention.id, mention);
                    }
                }
            });
            mentionsRecyclerView.setAdapter(mentionsAdapter);
            mentionsRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            // Routes touches on the list to the gesture detector so that a fling can expand the
            // hint.
            mentionsRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return gestureDetector.onTouchEvent(event);
                }
            });
        } else {
            mentionsAdapter.notifyDataSetChanged();
        }

        // The first result set after MENTION_START turns the list into the collapsed hint scrolled
        // to the top. With no results the list hides, except in full screen, where the search box
        // stays usable.
        if (scheduledPostsRepo.getMentionEntities().size() > 0) {
            mentionsRecyclerView.setVisibility(View.VISIBLE);
            if (displayMode == MentionsDisplayMode.MENTION_START) {
                displayMode = MentionsDisplayMode.MENTIONS_HINT;
                collapseList();
                mentionsRecyclerView.scrollToPosition(0);
            }
        } else {
            if(displayMode != MentionsDisplayMode.MENTIONS_FULLSCREEN){
                mentionsRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}

/*
 * Holds one conversation, which may be null, together with the state built from it. Building a
 * thread starts with clear, then addEntry for derived history and populate. populate fills the id
 * maps, orders the top-level items by the conversation's messages and gathers the mentions; it
 * only adds, so skipping clear stacks a second build on top of the first. The lookups read those
 * maps and lists, while hardAttach and dropSoftAttach change them, and dropSoftAttach also changes
 * the conversation's own message list. The server's history, the local history entries, the draft
 * and the tokens sit beside the thread and survive clear.
 */
package conversation;

import app.conversation.util.HistoryFormatter;
import app.message.view.DrilldownMessageView;
import app.message.view.DrilldownMessageView2;
import app.message.view.HistoryItem;
import app.message.view.ListItem;
import com.melvetro.socialweb.serialization.api.v2.conversation.AttachedTag;
import com.melvetro.socialweb.serialization.api.v2.conversation.Author;
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation;
import com.melvetro.socialweb.serialization.api.v2.conversation.Message;
import com.melvetro.socialweb.serialization.api.v2.history.History;
import com.melvetro.socialweb.serialization.api.v2.history.LogType;
import com.melvetro.socialweb.serialization.api.v2.provider.Provider;
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mentions.Mention;

/**
 * The conversation open in the detail screens, with what the screens derive from it: the thread
 * of top-level message items (ConversationHelper.processConversation fills it through clear,
 * addEntry and populate), the history, the response draft, the token to reply with, the mentions
 * a reply can address and the soft-attached messages still waiting for the agent's decision.
 * Java, so that callers can read each value both as a property and through its accessor.
 */
public class ConversationPlusMeta {

    /**
     * This may be null; every reader below checks for that and falls back to null, empty or false.
     */
    private final Conversation conversation;
    /**
     * Only populate sets this.
     */
    private Provider provider;
    /** Top-level items in the conversation's message order. */
    private final List<DrilldownMessageView2> messageItems = new ArrayList<>();
    /** Top-level items by message source id. */
    private final Map<String, DrilldownMessageView2> itemsById = new HashMap<>();
    /** Source ids of the messages nested as replies. */
    private final Set<String> replyIds = new HashSet<>();
    /** Source ids of the reference documents. */
    private final Set<String> referenceIds = new HashSet<>();
    private Long referenceDocId;
    private boolean hasPublicMessages;
    private boolean hasPrivateMessages;
    private boolean canViewAllPrivate = true;
    private boolean fanEnabled;
    /** Soft-attached messages not yet attached or dropped. */
    private long pendingAttentionCount;
    /**
     * Holds one mention per distinct author id, in order of first appearance, and never the
     * primary message's author; only populate fills it.
     */
    private final List<Mention> mentions = new ArrayList<>();

    /** The server's history of the conversation; null until loaded. */
    private List<History> histories;
    /** Entries derived from the messages (bot handoffs); rebuilt with the thread. */
    private final List<History> derivedEntries = new ArrayList<>();
    /** Entries of actions taken here (notes, close) until the history is reloaded. */
    private final List<ListItem> addedHistoryItems = new ArrayList<>();

    private ResponseDraft responseDraft;
    /** The conversation's token for replies. */
    private Long defaultTokenId;
    /** The token the agent picked, which wins over the default. */
    private Long preferredTokenId;

    /**
     * The conversation is fixed for the life of the object; only what is derived from it changes.
     */
    public ConversationPlusMeta(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }

    /**
     * Returns the same value as getConversation, for callers that use this name.
     */
    public Conversation conversation() {
        return conversation;
    }

    public Provider getProvider() {
        return provider;
    }

    public Long getOwnerId() {
        return conversation == null ? null : conversation.getOwnerId();
    }

    /** Ids of the tags attached to the conversation. */
    public List<Long> getTagIds() {
        // Builds a fresh list on each call, empty when there is no conversation or no tags, so
        // changing the result changes nothing here.
        List<Long> ids = new ArrayList<>();
        if (conversation != null && conversation.getTags() != null) {
            for (AttachedTag tag : conversation.getTags()) {
                ids.add(tag.getTagId());
            }
        }
        return ids;
    }

    // ---- thread ----

    /** Forgets the thread built from the messages; history, draft and tokens stay. */
    public void clear() {
        messageItems.clear();
        itemsById.clear();
        replyIds.clear();
        referenceIds.clear();
        referenceDocId = null;
        hasPublicMessages = false;
        hasPrivateMessages = false;
        // True is the unrestricted default, which isRestricted reads as false.
        canViewAllPrivate = true;
        fanEnabled = false;
        pendingAttentionCount = 0;
        mentions.clear();
        derivedEntries.clear();
    }

    /**
     * Copies the flags and merges the maps and sets into what is already there, then walks the
     * conversation passed here, which need not be this object's own. Example: messages a, b and c,
     * with items keyed a and c, give messageItems [a, c]; an item whose key matches no message can
     * still be found by id but is never listed.
     */
    public void populate(Conversation conversation, Map<String, DrilldownMessageView2> items, Set<String> replyKeys,
                         boolean hasPublicMessages, boolean hasPrivateMessages, Long refDocId, Set<String> references,
                         Provider provider, long softAttachCount, boolean canViewAllPrivate, boolean fanEnabled) {
        this.provider = provider;
        this.hasPublicMessages = hasPublicMessages;
        this.hasPrivateMessages = hasPrivateMessages;
        this.referenceDocId = refDocId;
        this.pendingAttentionCount = softAttachCount;
        this.canViewAllPrivate = canViewAllPrivate;
        this.fanEnabled = fanEnabled;
        itemsById.putAll(items);
        replyIds.addAll(replyKeys);
        referenceIds.addAll(references);
        // This set of seen author ids lives for this call only, so an author already in mentions
        // from an earlier populate is added again.
        Set<String> mentioned = new HashSet<>();
        // The conversation's author is always replied to, so is no mention to pick.
        Message primary = conversation == null ? null : conversation.getPrimaryMessage();
        if (primary != null && primary.getAuthor() != null) mentioned.add(primary.getAuthor().getId());
        for (Message message : messagesOf(conversation)) {
            DrilldownMessageView2 item = items.get(message.getId());
            // contains keeps an item listed only once even if two messages share its id; the check
            // scans the whole list, so the cost grows with the square of the thread length.
            if (item != null && !messageItems.contains(item)) {
                messageItems.add(item);
            }
            Author author = message.getAuthor();
            // An author lacking either a screen name or an id is skipped. add returns false for an
            // id already seen, so each author yields one mention, taken at their first message.
            if (author != null && author.getScreenName() != null && author.getId() != null
                    && mentioned.add(author.getId())) {
                Mention mention = new Mention();
                mention.setScreenName(author.getScreenName());
                mention.setUserId(author.getId());
                mentions.add(mention);
            }
        }
    }

    /**
     * Returns the live list, not a copy, in the message order it had when populate ran.
     */
    public List<DrilldownMessageView2> getMessageItems() {
        return messageItems;
    }

    /**
     * Returns the same list as getMessageItems.
     */
    public List<DrilldownMessageView2> getMessages() {
        return messageItems;
    }

    /** Whether a message of that source id is in the thread, at the top level or as a reply. */
    public boolean containsMessage(String id) {
        return itemsById.containsKey(id) || replyIds.contains(id);
    }

    /** The top-level item of that source id. */
    public DrilldownMessageView2 findMessageItem(String id) {
        return itemsById.get(id);
    }

    /** The top-level item of that source id, or the one holding a reply of that id. */
    public DrilldownMessageView2 findItemById(String id) {
        DrilldownMessageView2 item = itemsById.get(id);
        if (item != null) {
            return item;
        }
        // When the id is not a top-level key, this scans every top-level item's children, so the
        // cost grows with the thread. The id must not be null once the scan reaches a reply that
        // has a message.
        for (DrilldownMessageView2 candidate : messageItems) {
            for (DrilldownMessageView reply : candidate.getChildren()) {
                if (reply.getMessage() != null && id.equals(reply.getMessage().getId())) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /** The top-level item of that document id. */
    public DrilldownMessageView2 findItemByDocId(Long documentId) {
        for (DrilldownMessageView2 item : messageItems) {
            Message message = item.getMessage();
            // A null documentId matches nothing, so the result is then null.
            if (message != null && documentId != null && documentId.equals(message.getDocumentId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * This and findDrilldown both search top-level items only, as findItemByDocId does.
     */
    public DrilldownMessageView2 findMessageView(Long documentId) {
        return findItemByDocId(documentId);
    }

    public DrilldownMessageView2 findDrilldown(Long documentId) {
        return findItemByDocId(documentId);
    }

    /** Any message of the conversation, replies included, of that document id. */
    public Message findMessageByDocId(Long documentId) {
        // Walks the conversation's own message list in its order, so the first message with that
        // document id wins; a null id or a missing conversation gives null.
        for (Message message : messagesOf(conversation)) {
            if (documentId != null && documentId.equals(message.getDocumentId())) {
                return message;
            }
        }
        return null;
    }

    /**
     * findMessage and messageFor both delegate here.
     */
    public Message findMessage(Long documentId) {
        return findMessageByDocId(documentId);
    }

    public Message messageFor(Long documentId) {
        return findMessageByDocId(documentId);
    }

    /** The authors of the conversation's messages, once each, that a reply can mention. */
    public List<Mention> getMentions() {
        return mentions;
    }

    public Mention mentionFor(String userId) {
        for (Mention mention : mentions) {
            // The stored id is never null, because populate skips authors without one; a null
            // userId matches nothing.
            if (mention.getUserId().equals(userId)) {
                return mention;
            }
        }
        return null;
    }

    /** Source ids of the reference documents, which stream messages may not nest under. */
    public Set<String> getStreamMessageIds() {
        // Returns the live set; populate adds to it and clear empties it.
        return referenceIds;
    }

    public Long getReferenceDocId() {
        return referenceDocId;
    }

    public boolean isCommentAllowed() {
        // Comments are allowed exactly when populate reported public messages;
        // isDirectReplyAllowed does the same for private ones.
        return hasPublicMessages;
    }

    public boolean isDirectReplyAllowed() {
        return hasPrivateMessages;
    }

    /** Some private messages are hidden from the user. */
    public boolean isRestricted() {
        return !canViewAllPrivate;
    }

    /** A super fan cannot take over a conversation that holds private messages. */
    public boolean isLocked() {
        // True only when the fan flag is set and a private message is present; either one being
        // false unlocks it.
        return fanEnabled && hasPrivateMessages;
    }

    /** Soft-attached messages wait for the agent to attach or drop them. */
    public boolean isPinned() {
        // Any count at or below zero reads as nothing pending.
        return pendingAttentionCount > 0;
    }

    public long getPendingAttentionCount() {
        return pendingAttentionCount;
    }

    /** An approver's edit of the draft waits to be acknowledged. */
    public boolean hasUnresolvedAttention() {
        // Null and zero both mean no revision: a draft whose revised disposition is 0 reads false,
        // and one whose value is 42 reads true.
        return responseDraft != null && responseDraft.getRevisedDispositionId() != null
                && responseDraft.getRevisedDispositionId() != 0L;
    }

    /** The soft-attached message of that source id becomes part of the conversation. */
    public void hardAttach(String sourceId) {
        // Only top-level items are found here; a reply's id does nothing.
        DrilldownMessageView2 item = itemsById.get(sourceId);
        Message message = item == null ? null : item.getMessage();
        // The count falls once, because the flag is cleared at the same time, so a second call for
        // the same id changes nothing; a null flag counts as not soft-attached.
        if (message != null && Boolean.TRUE.equals(message.getIsSoftAttached())) {
            message.setIsSoftAttached(false);
            pendingAttentionCount--;
        }
    }

    /** The soft-attached message of that source id leaves the conversation. */
    public void dropSoftAttach(String sourceId) {
        // Removing from itemsById first means an unknown id returns before anything else is
        // touched.
        DrilldownMessageView2 item = itemsById.remove(sourceId);
        if (item == null) {
            return;
        }
        messageItems.remove(item);
        if (conversation != null && conversation.getMessages() != null) {
            // This edits the Conversation itself, so its message list must allow removal, and
            // every holder of that Conversation sees the message gone.
            conversation.getMessages().remove(item.getMessage());
        }
        // The count falls only if the message was still soft-attached, so dropping one that is
        // already hard-attached leaves the count as it is.
        if (item.getMessage() != null && Boolean.TRUE.equals(item.getMessage().getIsSoftAttached())) {
            pendingAttentionCount--;
        }
    }

    // ---- history ----

    public List<History> getHistories() {
        // Null until setHistory accepts a list; null and empty differ, as getHasFullHistory shows.
        return histories;
    }

    /** Takes the server's history, if it is this conversation's. */
    public void setHistory(List<History> histories, long conversationId) {
        // A list for another conversation is ignored, along with the clearing of local entries;
        // conversationId is compared with the display number.
        if (conversation != null && conversation.getDisplayNumber() == conversationId) {
            this.histories = histories;
            // Local entries are dropped here, so getHistoryLogItems lists them only up to this
            // point.
            addedHistoryItems.clear();
        }
    }

    /** With the server's history loaded every entry is shown. */
    public boolean getHasFullHistory() {
        // An empty list still counts as full history; only null does not.
        return histories != null;
    }

    /** An entry derived from the messages. */
    public void addEntry(History entry) {
        derivedEntries.add(entry);
    }

    /** An entry for an action taken here, shown until the history is reloaded. */
    public void addHistory(HistoryItem item) {
        addedHistoryItems.add(item);
    }

    /**
     * Alias of addHistory.
     */
    public void addHistoryEntry(HistoryItem item) {
        addHistory(item);
    }

    /** Entries always shown in the thread: bot handoffs and secure conversations. */
    public List<ListItem> getHistoryItems() {
        // Builds a new list on each call: first the thread entries of the server history in its
        // order, each wrapped by HistoryFormatter, then every derived entry. Before the history
        // loads, only the derived entries appear.
        List<ListItem> items = new ArrayList<>();
        for (History history : historiesOrEmpty()) {
            if (isThreadEntry(history)) {
                items.add(HistoryFormatter.INSTANCE.createEntryWrapper(history));
            }
        }
        for (History history : derivedEntries) {
            items.add(HistoryFormatter.INSTANCE.createEntryWrapper(history));
        }
        return items;
    }

    /** The log of what happened to the conversation, shown when the user asks for it. */
    public List<ListItem> getHistoryLogItems() {
        // Every server entry lands in exactly one of getHistoryItems and this list, as
        // isThreadEntry decides; local entries follow the server's, in the order they were added.
        List<ListItem> items = new ArrayList<>();
        for (History history : historiesOrEmpty()) {
            if (!isThreadEntry(history)) {
                items.add(new HistoryItem(history));
            }
        }
        items.addAll(addedHistoryItems);
        return items;
    }

    // ---- draft and tokens ----

    public ResponseDraft getResponseDraft() {
        return responseDraft;
    }

    public void setResponseDraft(ResponseDraft responseDraft) {
        this.responseDraft = responseDraft;
    }

    /**
     * getDraft returns the same draft as getResponseDraft, and getHasDraftResponse is true
     * whenever any draft is present.
     */
    public ResponseDraft getDraft() {
        return responseDraft;
    }

    public boolean getHasDraftResponse() {
        return responseDraft != null;
    }

    public Long getDefaultTokenId() {
        return defaultTokenId;
    }

    public void setDefaultTokenId(Long defaultTokenId) {
        this.defaultTokenId = defaultTokenId;
    }

    /**
     * getTokenId and getInitialTokenId both return the default token and never the preferred one.
     */
    public Long getTokenId() {
        return defaultTokenId;
    }

    public Long getInitialTokenId() {
        return defaultTokenId;
    }

    public Long getPreferredTokenId() {
        return preferredTokenId;
    }

    public void setPreferredTokenId(Long preferredTokenId) {
        this.preferredTokenId = preferredTokenId;
    }

    /**
     * Returns the preferred token, the same value as getPreferredTokenId.
     */
    public Long getResponseTokenIdOverride() {
        return preferredTokenId;
    }

    private List<History> historiesOrEmpty() {
        // Lets the history loops run before any history has loaded.
        return histories == null ? Collections.<History>emptyList() : histories;
    }

    private static boolean isThreadEntry(History history) {
        // A null log type matches none of the three, so that entry goes to the log.
        LogType type = history.getLogType();
        return type == LogType.BOT_HANDOFF_TO_AGENT || type == LogType.SECURE_MESSAGE_CREATED_PARENT
                || type == LogType.SECURE_MESSAGE_CREATED_CHILD;
    }

    private static List<Message> messagesOf(Conversation conversation) {
        // A missing conversation or message list reads as no messages, for populate and
        // findMessageByDocId alike.
        return conversation == null || conversation.getMessages() == null
                ? Collections.<Message>emptyList() : conversation.getMessages();
    }
}

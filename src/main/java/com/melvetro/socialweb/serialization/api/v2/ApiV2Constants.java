/*
 * Holds the string keys used by the v2 API serialization code, one public static final String per
 * key. The constants are kept in ASCII order of constant name (KEY_CREATED_EPOCH_MILLIS before
 * KEY_CREATE_DATE, because 'D' sorts before '_'), not in order of value. No two constants share a
 * value, so each key string maps back to exactly one constant. A constant's name does not always
 * spell its value, so check the literal before relying on it. Examples are KEY_TAG_HIERARCHY,
 * KEY_KLOUT_SCORE and KEY_PROFILE_IMAGE_URL.
 */
package com.melvetro.socialweb.serialization.api.v2;

/**
 * Each field is a compile-time constant, so javac copies its literal into every class that reads
 * it. A changed value reaches other compiled code only when that code is recompiled, and until
 * then old and new classes disagree on the key.
 */
public class ApiV2Constants {
    public static final String KEY_ACCEPTED_SOLUTIONS_COUNT = "acceptedSolutionsCount";
    public static final String KEY_AGENT = "agent";
    public static final String KEY_AGENT_ID = "agentId";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_ASSIGNED_TO_AGENT = "assignedToAgent";
    public static final String KEY_AUTHENTICATION_TYPE = "authenticationType";
    public static final String KEY_AUTHOR = "author";
    public static final String KEY_AUTHOR_ID = "authorId";
    /**
     * The AUTH_ prefix in the name does not appear in the value: this key is "hmacKey", not
     * "authHmacKey".
     */
    public static final String KEY_AUTH_HMAC_KEY = "hmacKey";
    /**
     * The value "username" is all lowercase, while KEY_USER_NAME is "userName". String comparison
     * is case-sensitive, so these are two different keys and one cannot stand for the other.
     */
    public static final String KEY_AUTH_USERNAME = "username";
    public static final String KEY_AVAILABLE_COUNT = "availableCount";
    public static final String KEY_AVATAR_URL = "avatarUrl";
    public static final String KEY_BIO = "bio";
    public static final String KEY_CALLBACK_URL = "callbackUrl";
    public static final String KEY_CAPABILITIES = "capabilities";
    public static final String KEY_CASE_COUNT = "caseCount";
    public static final String KEY_CLOSE_DATE = "closeDate";
    public static final String KEY_COMMENT_TO = "commentTo";
    public static final String KEY_CONVERSATION_DISPLAY_ID = "conversationDisplayId";
    public static final String KEY_COUNT = "count";
    public static final String KEY_CREATED_DURING_BUSINESS_HOURS = "createdDuringBusinessHours";
    public static final String KEY_CREATED_EPOCH_MILLIS = "createdEpochMillis";
    public static final String KEY_CREATE_DATE = "createDate";
    public static final String KEY_CUSTOM_DISPOSITION = "customDisposition";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_DISCUSSION_STYLE = "discussionStyle";
    public static final String KEY_DISPLAY_NAME = "displayName";
    public static final String KEY_DISPLAY_NUMBER = "displayNumber";
    public static final String KEY_DISPOSITION = "disposition";
    public static final String KEY_DISPOSITION_ID = "dispositionId";
    public static final String KEY_DOCUMENT_ID = "documentId";
    public static final String KEY_DOCUMENT_TYPE = "documentType";
    public static final String KEY_DOC_META = "docMeta";
    public static final String KEY_DRAFT_STATUS = "draftStatus";
    public static final String KEY_DUE_DATE = "dueDate";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_ENTITY_ID = "entityId";
    public static final String KEY_ENTITY_TYPE = "entityType";
    public static final String KEY_EVENT_CAUSE = "eventCause";
    public static final String KEY_EXTERNAL_ID = "externalId";
    public static final String KEY_FAVORITE_ID = "favoriteId";
    public static final String KEY_FLUSH_DATE = "flushDate";
    public static final String KEY_FOLLOWERS = "followers";
    public static final String KEY_FOLLOWING = "following";
    public static final String KEY_HANDLES = "handles";
    public static final String KEY_HISTORY_EPOCH_MILLIS = "historyEpochMillis";
    public static final String KEY_HISTORY_ID = "historyId";
    /**
     * "id" is the bare key. Scoped forms such as "agentId", "tagId" and "stateId" have constants
     * of their own.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_IMAGE_URL = "imageUrl";
    public static final String KEY_INCLUDE_PORTAL_URL = "includePortalUrl";
    public static final String KEY_IN_REPLY_SOURCE_ID = "inReplySourceId";
    public static final String KEY_IN_RESPONSE_TO_DOC_LSW_UUID = "inResponseToDocLswUuid";
    public static final String KEY_IS_ANSWER = "isAnswer";
    public static final String KEY_IS_PRIVATE = "isPrivate";
    public static final String KEY_JOIN_DATE = "joinDate";
    public static final String KEY_KLOUT_DATA = "kloutData";
    /**
     * The only value in snake_case, "klout_score", beside the camelCase "kloutData". It has to be
     * written exactly as shown.
     */
    public static final String KEY_KLOUT_SCORE = "klout_score";
    public static final String KEY_KUDOS_COUNT = "kudosCount";
    public static final String KEY_LANGUAGES = "languages";
    public static final String KEY_LAST_EDIT_DATE = "lastEditDate";
    public static final String KEY_LAST_EDIT_USER = "lastEditUser";
    public static final String KEY_LAST_UPDATED_EPOCH_MILLIS = "lastUpdatedEpochMillis";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_LOG_TYPE = "logType";
    public static final String KEY_LSW_PERMALINK = "lswPermalink";
    public static final String KEY_LSW_UUID = "lswUuid";
    public static final String KEY_MAINTENANCE_MODE = "maintenanceMode";
    public static final String KEY_MEDIA_ID = "mediaId";
    /**
     * The plural "messages" has no singular partner here. The nearest key is KEY_PRIVATE_MESSAGE,
     * "privateMessage".
     */
    public static final String KEY_MESSAGES = "messages";
    public static final String KEY_META_DATA = "metaData";
    public static final String KEY_MODE = "mode";
    public static final String KEY_NAME = "name";
    public static final String KEY_NEEDS_ATTENTION = "needsAttention";
    public static final String KEY_NEEDS_HELP_COUNT = "needsHelpCount";
    public static final String KEY_NETWORK = "network";
    /**
     * The value "networkinstance" is all lowercase, unlike the camelCase "providerInstance". Match
     * its case exactly, or lookups will miss.
     */
    public static final String KEY_NETWORKINSTANCE = "networkinstance";
    public static final String KEY_NET_OVERALL_POSTS = "netOverallPosts";
    /**
     * KEY_NOTE and KEY_NOTES differ only by a final "s" and are separate keys.
     */
    public static final String KEY_NOTE = "note";
    public static final String KEY_NOTES = "notes";
    public static final String KEY_OUTBOUND_TEXT = "outboundText";
    public static final String KEY_OWNER_ID = "ownerId";
    public static final String KEY_PERSON_ID = "personId";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_PORTAL_URL = "portalUrl";
    /**
     * The constant name runs POSTCOUNT together, but the value is camelCase "postCount".
     */
    public static final String KEY_POSTCOUNT = "postCount";
    public static final String KEY_POST_CONTENT = "postContent";
    public static final String KEY_PRIMARY_DOC_ID = "primaryDocId";
    public static final String KEY_PRIORITY = "priority";
    public static final String KEY_PRIVATE_MESSAGE = "privateMessage";
    public static final String KEY_PROFILE = "profile";
    /**
     * The value ends in uppercase "URL", while "avatarUrl", "imageUrl" and "profileUrl" end in
     * "Url". The two spellings are not interchangeable.
     */
    public static final String KEY_PROFILE_IMAGE_URL = "profileImageURL";
    public static final String KEY_PROFILE_URL = "profileUrl";
    public static final String KEY_PROTOCOL_VALUE = "protocolValue";
    public static final String KEY_PROVIDER_FAV_ICON = "providerFavIcon";
    public static final String KEY_PROVIDER_INSTANCE = "providerInstance";
    public static final String KEY_PROVIDER_INSTANCE_ID = "providerInstanceId";
    public static final String KEY_PROVIDER_TYPE = "providerType";
    public static final String KEY_PUBLISH_DATE = "publishDate";
    public static final String KEY_RANK_IMAGE_LEFT_URL = "rankImageLeftUrl";
    public static final String KEY_RANK_IMAGE_RIGHT_URL = "rankImageRightUrl";
    public static final String KEY_RANK_NAME = "rankName";
    public static final String KEY_RANK_THREAD_IMAGE_URL = "rankThreadImageUrl";
    public static final String KEY_RECEIVE_DATE = "receiveDate";
    public static final String KEY_RECENT_CASE_COUNT = "recentCaseCount";
    public static final String KEY_REGISTRATION_INSTANT = "registrationInstant";
    public static final String KEY_RESPONDING_AGENT = "respondingAgent";
    public static final String KEY_RESPOND_TO_DOC_DISPLAY_ID = "respondToDocDisplayId";
    public static final String KEY_RESPONSE = "response";
    public static final String KEY_RESPONSE_DRAFT_ID = "responseDraftId";
    public static final String KEY_RESPONSE_HANDLE = "responseHandle";
    public static final String KEY_RESPONSE_ID = "responseId";
    public static final String KEY_RESPONSE_PORTAL_LINK = "responsePortalLink";
    public static final String KEY_RESPONSE_TAR_DOCUMENT_DISPLAY_ID = "responseTarDocumentDisplayId";
    public static final String KEY_RESPONSE_TEXT = "responseText";
    public static final String KEY_RESPONSE_TOKEN_ID = "responseTokenId";
    public static final String KEY_RESPONSE_TOKEN_NAME = "responseTokenName";
    public static final String KEY_REVIEWER_ID = "reviewerId";
    public static final String KEY_REVIEW_OWNER_ID = "reviewOwnerId";
    public static final String KEY_SCOPED_IDS = "scopedIds";
    public static final String KEY_SCREEN_NAME = "screenName";
    /**
     * Holds only the key name "secret", like KEY_AUTH_HMAC_KEY. It carries no credential value.
     */
    public static final String KEY_SECRET = "secret";
    public static final String KEY_SENT_DATE = "sentDate";
    public static final String KEY_SHORTEN_URLS = "shortenUrls";
    public static final String KEY_SNOOZE_EXPIRATION = "snoozeExpiration";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_STATE_ID = "stateId";
    public static final String KEY_STATUS = "status";
    public static final String KEY_STATUS_MESSAGE = "statusMessage";
    public static final String KEY_SUBMITTER_ID = "submitterId";
    public static final String KEY_SUBSCRIPTION = "subscription";
    public static final String KEY_TAGS = "tags";
    /**
     * The value is plain "hierarchy", without the "tag" prefix that KEY_TAG_ID's "tagId" has.
     */
    public static final String KEY_TAG_HIERARCHY = "hierarchy";
    public static final String KEY_TAG_ID = "tagId";
    public static final String KEY_TAR_START_DATE = "tarStartDate";
    public static final String KEY_TEXT = "text";
    public static final String KEY_TIMEZONE = "timezone";
    public static final String KEY_TITLE = "title";
    public static final String KEY_UPDATES_COUNT = "updatesCount";
    public static final String KEY_URL = "url";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_VERIFIED = "verified";
    public static final String KEY_WEBSITE = "website";
    /**
     * The name runs WORKQUEUE together, but the value is camelCase "workQueue".
     */
    public static final String KEY_WORKQUEUE = "workQueue";
}

/*
 * Names the per-network feature flags that other code checks by set membership, each constant
 * carrying a human-readable description fixed when it is declared. JSON text becomes a constant
 * through fromString, which Jackson calls because of @JsonCreator. It scans every constant,
 * compares names ignoring case, and returns UNKNOWN for anything that does not match, so
 * deserializing never fails on an unrecognized flag name. The enum holds no other state; Network
 * keeps a Set of these constants as its capability list.
 */
package com.melvetro.murdoch.model;

import com.fasterxml.jackson.annotation.JsonCreator;

/**
 * Declaration order fixes each constant's ordinal, which sets the iteration order of an EnumSet
 * and the result of compareTo. The constants are mostly alphabetical, so inserting a new one in
 * its alphabetical slot shifts the ordinal of every constant after it. The JSON form of a constant
 * is its exact name, both when Jackson writes it and when fromString reads it back, so renaming a
 * constant makes previously written names resolve to UNKNOWN.
 */
public enum Capability {
    /**
     * Each constant passes its description to the constructor. The text is for people only: lookup
     * in fromString matches the constant name alone, so editing a description changes nothing
     * about how JSON maps to constants.
     */
    ALLOWS_MULTIPLE_TOKENS_PER_EXTERNAL_ID("If this provider can have multiple tokens that all share the same external ID"),
    ATTRIBUTES_APE("Indicates attributes are stored as a profile entry in the ape_aut_profile_efacentry table"),
    ATTRIBUTES_LEGACY("Indicates whether the provider type attributes are stored as a JSON blob that we know how to parse."),
    ATTRIBUTES_LITHIUM("Because lithium does attributes differently"),
    AUTHOR_HANDLE_DISABLED("Author handles are disabled for this provider"),
    AUTHOR_HANDLE_JOIN_SUPPORTED("Author handles can be added to Person profiles"),
    AUTHOR_HANDLE_PLACEHOLDER_JOIN_SUPPORTED("Author handles are not validated with the provider"),
    BRAND_POST("Support reference document which gives context to the conversation"),
    BRAND_POST_SINGLE_DOCUMENT_CASE("Indicates that brand posts were ingested in listen rule as individual cases, meaning one document in addition to the reference document."),
    CANONICAL("Canonical means it is a top level, the provider type determines the provider. For example twitter and facebook are canonical, lithium is not"),
    CHAT_BASED_NETWORK("Chat based network"),
    COLOR_CONVERSATION_QUEUES_ORANGE("The background and selection of conversations for this provider is orange in the available/assigned/watching queues"),
    CONVERSATION_RESPOND_EXPIRATION("Denotes that you can not respond to a document if a certain amount of time has passed"),
    CREATE_BOT_RESPONSES("When we see a brand post without a corresponding response, attempt to create a new response and attribute to the 'bot agent'"),
    DB_BLOB_STORES_AVATAR_URL_IN_WRONG_KEY("DB blob stores avatar URL in wrong key"),
    DISABLE_DOCUMENT_SELECTION("Disable the users ability to select a document to respond to."),
    DISABLE_RESPONDING("Disable responding tab"),
    DISPLAY_TOP_LEVEL_POSTS_FIRST("When sorting documents for display, always place top-level (documents that are not in reply to another document,) first even if they have a very recent publish date."),
    DISPLAY_UNREAD_MESSAGE_BEACON("Display the unread message beacon in the available queue"),
    /**
     * The three DOES_NOT_REQUIRE_ constants are separate flags, and a network may list any
     * combination of them; none implies another.
     */
    DOES_NOT_REQUIRE_BRAND_AUTHOR("Brand author flag from the Lake is not required before the post is forwarded by Roybean"),
    DOES_NOT_REQUIRE_GRAPH_MICROCODE("The Graph Microcode from the Lake is not required before the post is forwarded by Roybean"),
    DOES_NOT_REQUIRE_TAG_MICROCODE("The Tag Microcode from the Lake is not required before the post is forwarded by Roybean or accepted into ic-backend"),
    DONT_ALLOW_MANUAL_AUTHOR_JOINING("Prohibits the manual joining of an author's profile to conversations from other providers"),
    DONT_CREATE_INTEGRATION_SPECIFIC_SOURCE_TAG("Prohibits the creation of an integration-specific source tag (so that you get only 'Source>Network' instead of 'Source>Network>crap'"),
    EXEMPT_FROM_HANDLE_FILTERING_WHEN_REPLYING("Indicates that documents should not be filtered out in the FilterOnHandleRule when document is a reply (has parent id)"),
    EXPECTS_SCOPED_IDS("Provider expects scoped IDs, try to lookup with a scoped id first before falling back to old logic."),
    HAS_STREAMING_RULE_SUBSCRIPTIONS("External network or providers that enable/disable subscription with integration state change."),
    HIDDEN_IN_EXTERNAL_NETWORK_CONFIG("Hidden in config/external-network"),
    HIDE_OUTGOING_TEXT("Only show the text returned from network when responding and hide any outgoing text."),
    INTEGRATIONS_DISABLED("Does not support integrations"),
    IS_INTERNAL_NETWORK("This is represented in response as an 'internal' network and may be excluded."),
    LITHIUM_THREADING("Has special handling specific to lia"),
    MANAGED_BY_SMOOCH("Content from the network is brokered by Smooch"),
    MAILMAN_RULES_MANAGED_BY_TAZ("Creation/deletion of mailman rules for this network are managed by Taz"),
    /**
     * This constant and the next one describe opposite demands on media posts. Nothing in the enum
     * stops one capability set from holding both, so whatever reads the set decides what that
     * combination means.
     */
    MEDIA_POSTS_MUST_HAVE_TEXT("Must include text for media response, otherwise the response will fail"),
    MEDIA_POSTS_MUST_NOT_HAVE_TEXT("Can not have text when sending media response, otherwise the text may be dropped from outbound post"),
    MERGEABLE("Conversations can be merged"),
    MERGE_ON_AUTHOR("New messages will be merged into conversations from the same author"),
    /**
     * The other constant named inside this description is mentioned only in text; the enum creates
     * no link between the two flags.
     */
    MERGE_PRIVATE_MESSAGES_ON_AUTHOR("Merge private messages on authors. Slight twist on facebook verify of MERGE_PRIVATE_MESSAGES_FOR_PAGES"),
    MERGE_PRIVATE_MESSAGES_FOR_PAGES("Merge private messages for pages"),
    MONITOR_INGEST_DELAY("Fire a datadog metric when we detect a long delay in ingesting content"),
    MUNGE_DOC_SOURCE_ID_SCOPE_PRIVATE("Explicitly check for a duplicate stream document instead of relying on the stream key constraint"),
    NO_API_CREATE_OF_AUTHOR_DATA("In cases where we do not have enough info to ID an author properly, prevent attempts to create said author"),
    NO_API_UPDATE_OF_AUTHOR_DATA("In cases where we do not have enough info to ID an author properly, prevent attempts to update said author"),
    PAGE_ADMIN_USES_USER_ACCESS_TOKEN("Page access token is the same as the user access token."),
    PAGE_BASED_PRIVATE_MESSAGING("Page based private messaging"),
    PERSIST_OUTBOUND_MEDIA("Don't delete images after discarding drafts"),
    PREFER_SIGNATURE_OVER_USERNAME("This provider prefers to use the signature for outbound messages rather than the user's name"),
    PREFIX_DOC_SRC_ID_WITH_NETWORK_INSTANCE("doc_src_id in mysql is prefixed with network instance, ie: appresponse.stage.vendor.example/:123"),
    PRESERVE_PRIMARY_AUTHOR("In order to private message the correct person when there are multiple authors in a case, the primary the cur doc id must always be pointing to the latest document from the primary author"),
    PRIVATE_MEDIA_POSTS_MUST_NOT_HAVE_TEXT("Can not have text when sending private media responses, otherwise the text may be dropped from outbound post"),
    PRIVATE_MESSAGES_TWITTER_SIGNED_MEDIA_URL("Requires authentication to view media url in private messages"),
    PRIVATE_PERMALINK_REQUIRES_FULL_DOCUMENT_LIST("Private permalink requires full document list"),
    PRIVATE_POST_COMMENTABLE("Can comment on private post for this provider"),
    PUBLIC_POST_COMMENTABLE("Can comment on public post for this provider"),
    /**
     * This constant sits out of alphabetical order. Moving it would change its ordinal and its
     * position when an EnumSet is iterated, but not how fromString finds it.
     */
    MESSAGE_TEMPLATE_TAG("Apply the Message Template tag for this provider"),
    RADIAN6_CAN_DROP_DATA("Radian6 can drop data"),
    REFERENCE_DOC_ID_IS_PARENT_ID("The reference document id is the parent id"),
    REQUIRES_LITHIUM_RESPONSE_PREPROCESSING("Requires Lithium response preprocessing"),
    REQUIRES_REFRESH_TOKEN("Requires refresh token"),
    REQUIRES_USER_ACCESS_TOKEN_FOR_LISTENING("Social network ingestion should use a user access token (rather than page access token)"),
    RESPONDING_DISABLED("Responding disabled"),
    RESPONDING_ONLY("Network supports user initiated conversations only"),
    RESPONDING_REQUIRES_ACCESS_TOKEN("If a user doesn't have a valid access token, they won't be able to respond"),
    RESPONDING_REQUIRES_EXTERNAL_ID_MATCHES_PROVIDER_INSTANCE("If a user doesn't have a token that matches provider instance, they won't be able to respond"),
    RESPONDING_REQUIRES_PAGE_ACCESS_TOKEN("If a user doesn't have a valid page access token, they won't be able to respond"),
    RESPONDING_SUPPORTS_PREFIX("Network supports a prefix prepended to every outbound response"),
    RESPONDING_USES_SWITCHBOARD("Use switchboard service to handle publishing responses to the social network"),
    RESPONDING_USES_TOP_LEVEL_DOCUMENT("All replies go to the top level document, not the primary or selected document"),
    RESPONSE_EXCEED_LIMIT_SHOW_RESPONSE_PORTAL("Should show the response portal link if text exceeds max char limit"),
    RESPONSE_HARD_CHARACTER_LIMIT("Character limit has a hard cap. If text exceeds limit, do not allow posting of response"),
    RESPONSE_USE_TOKEN_AUTHOR("Responses should reflect the author associated with the responding token"),
    ROYBEAN_PIPELINE_SUPPORTED("Roybean Pipeline is supported for this provider"),
    /**
     * The SANITIZE_JSOUP_ constants name separate Jsoup sanitizing levels for full text, summary
     * and title. The enum does not rank them or stop a set from holding several for the same
     * field, such as both summary constants.
     */
    SANITIZE_JSOUP_FULL_TEXT_BASIC_WITH_IMAGES("Indicates full text should strip everything but basic tags and images"),
    SANITIZE_JSOUP_FULL_TEXT_BASIC_WITH_IMAGES_AND_LINKS("Indicates full text  should strip everything but basic tags, images, and links"),
    SANITIZE_JSOUP_FULL_TEXT_SIMPLE("Indicates full text should strip everything but simple text"),
    SANITIZE_JSOUP_SUMMARY_SIMPLE("Indicates summary should strip everything but simple"),
    SANITIZE_JSOUP_SUMMARY_STRIP_EVERYTHING("Indicates summary should have everything stripped"),
    SANITIZE_JSOUP_TITLE_SIMPLE("Indicates title should strip everything but simple"),
    SANITIZE_JSOUP_TITLE_STRIP_EVERYTHING("Indicates title should strip all html"),
    SANITIZE_TWITTER_RESPONSE("Indicates that twitter responses will use twitter to sanitize response (not jsoup)"),
    SCHEDULE_CONVERSATION_DELETE_ON_CLOSE("When the conversation is closed a job will be scheduled that deletes the conversation from the source network."),
    SHORT_TEXT_LANG_DETECT("Results in two language detection libraries being used, and only setting lang if they come back equal"),
    SIGNATURE_DISABLED("Does not send an agent signature when responding."),
    SOURCE_TAG_CUSTOM_IMAGE_URL("The image url for the source tag was user defined and stored in provider table"),
    SPLIT_BY_AUTHOR_ID("Split by author id"),
    /**
     * This flag and the next one are independent constants. Pairing them, as the next description
     * suggests, is not enforced here; a set may contain either one alone.
     */
    SPLIT_CHECK_FOR_MULTIPLE_PRIMARY("Only allow splitting if there is more than one document from the primary author"),
    SPLIT_COUNT_ALL_DOCUMENTS("Used in conjunction with SPLIT_CHECK_FOR_MULTIPLE_PRIMARY, should look at all documents when counting the total number of documents by the primary author. This will most likely only be used for providers that have one level of comments (ie Instagram)."),
    SPLIT_INCLUDE_REFERENCE_DOCUMENT("When splitting a document from a case, we should clone the reference document"),
    STRUCTURED_MESSAGES_CUSTOM_EXTENSION("Support custom extension messages"),
    STRUCTURED_MESSAGES_LIST_PICKER("Supports list picker structured messages"),
    STRUCTURED_MESSAGES_WEBVIEW("Supports webview structured messages"),
    /**
     * This constant is also out of alphabetical order, with the same ordinal effects as the one
     * noted above; fromString still finds it by name.
     */
    STRUCTURED_MESSAGES_JSON_HACK("Supports JSON hack structured messages"),
    STRUCTURED_MESSAGES_LOCATION_REQUEST("Supports location request structured messages"),
    STRUCTURED_MESSAGES_RICH_CONTENT("Supports rich content/links structured messages"),
    SUPPORTS_ANONYMOUS_USER_NAME("Provider doesn't give a valid user name. We are generating random anonymous names for UI"),
    SUPPORTS_AUTHOR_PROFILE_URL("If we want to use this provider in Author Profile URL variables"),
    SUPPORTS_AUTO_ASSIGN_OF_XFERED_CONVO("Supports auto-assignment of new incoming conversation to originating agent of the xfer"),
    SUPPORTS_AUTO_CLOSE_OF_ORIGINATING_XFERED_CONVO("Supports auto-closing of the originating (old) conversation when the xfer is completed"),
    SUPPORTS_AUTO_RESPONSE("Supports auto responses via Wheatley."),
    SUPPORTS_BULK_REMOVAL_OF_MAILMAN_RULES("Supports removal of all Mailman rules for the company and network"),
    SUPPORTS_COMPANY_MASTER_CREDENTIALS("Uses the same master account credentials to authenticate with network for all users."),
    SUPPORTS_CONVERSATION_LINKING("Supports linking conversations with their parents/children"),
    SUPPORTS_CUSTOM_INTEGRATION_DISPLAY_NAME("Supports a custom integration display name"),
    SUPPORTS_DEFAULT_PROFILE_NAME("Supports a default agent profile name for an integration"),
    SUPPORTS_EDITS("Updates can be provided by sending an updated message to the API"),
    SUPPORTS_FILE_ATTACHMENTS_FOR_PUBLISH("Show response widget to upload file while responding."),
    /**
     * SUPPORTS_HIERARCHY and the later USE_HIERARCHY are distinct flags, so a membership check on
     * one says nothing about the other.
     */
    SUPPORTS_HIERARCHY("Supports hierarchy"),
    SUPPORTS_MANUAL_INSTRUCTION("This network must display information related to manual integration"),
    SUPPORTS_MANUAL_RESPONDING("Used for if ic-backend integration requires manual response on social network"),
    SUPPORTS_MEDIA_ATTACHMENTS_FOR_PUBLISH("Show response widget to upload image while responding."),
    SUPPORTS_PAGE_ADMIN("The provider allows a single user to be the admin for multiple pages"),
    SUPPORTS_POLLING_API("The provider has apis that support polling data from the social network"),
    SUPPORTS_PRIVATE_MESSAGING("The provider allows us to poll for private messages."),
    SUPPORTS_READ_RECEIPTS("Supports read receipts for chat-based providers"),
    SUPPORTS_RESPONSE_TAGGING("Tags can be applied to responses."),
    SUPPORTS_RESYNDICATION("Currently intended to be used with twitter/gnip and means we'll ignore TOS restrictions if certain conditions are met (properly configured resyndication)"),
    SUPPORTS_SECURE_MESSAGE_INVITE("Determines if the Secure Message Invite button will be displayed on the respond view"),
    SUPPORTS_STREAMING_API("The provider has a streaming api"),
    SUPPORTS_STREAMS("Display stream view"),
    SUPPORTS_TOKEN_REAUTH("Show option to reconnect the integration"),
    SUPPORTS_TOKEN_SHARING("The provider allows us to share tokens"),
    SUPPORTS_TYPING_INDICATORS("Supports typing indicators for chat-based providers"),
    SUPPORTS_VISIBILITY_CHANGE("The provider supports changes in the document visibility."),
    TAR_DISABLED("The provider does not use TAR"),
    TOS_SIMILAR_TO_FACEBOOK("TOS similar to Facebook"),
    TOS_SIMILAR_TO_TWITTER("TOS similar to Twitter"),
    UNESCAPE_BEFORE_APPLY_URL_ENTRIES("Un-html-escape the entire text of a document before turning URL entries into links (in other words, the indexes in url entries are relative to *unescaped* text.)"),
    /**
     * UNKNOWN is both an ordinary constant and the fallback of fromString. The strings "unknown"
     * and "UNKNOWN" map here just as unmatched text does, so a caller cannot tell a genuine
     * UNKNOWN from an unrecognized name. Renaming or removing it would break the fallback in
     * fromString.
     */
    UNKNOWN("Unknown"),
    UNMIGRATABLE("Provider produces bad data that is not able to be migrated to the Lakehouse"),
    UNRESTRICTED_READ_ON_API("Unrestricted read on API"),
    UPDATE_BRAND_RESPONSE("Attempt to match inbound brand posts to existing responses which are missing source ids"),
    USE_FACEBOOK_AUTHOR_SCRUBBING("Use Facebook author scrubbing"),
    USE_HIERARCHY("When a provider gives us information about what messages are in reply to another message, user this when relevant. LIAQANDA is always special so it is treated differently and don't add this to Lithium(Community) provider to distinguish Q and A from regular Forums.  Forums have replies, but we show them as flat and ignore the hierarchy."),
    USE_PAGE_ACCESS_TOKEN_TO_COMPOSE_MAILMAN_RULE("The provider requires PAGE_ACCESS token to compose Mailman streaming rule"),
    USE_PAGE_SCOPED_AUTHOR_ID_FOR_BOT_HANDOFF("Bot handoffs should use page-scoped author id"),
    USE_SCREENNAME_FIELD_FOR_SCREENNAME("The screen name field on an author really is the screen name of the author. (otherwise use name)"),
    USE_STRUCTURED_REPLY_NAME_AS_MESSAGE("When sending a structured reply, use display name of the reply as the message displayed in Response."),
    USE_THREAD_ID_FOR_STREAM_MERGE("Indicates that the provider does have a first class thread ID that is given.  Twitter for example has a singly linked list of children where the root of the hierarchy simply has no parentId.  Facebook OTOH will just give you a thread ID and you can assume that all the children will know who their thread parent is."),
    VIDEOS_IN_DOCS_USE_EMBEDLY_FROM_PERMALINK("Views should render videos as embedly-embedded iframes from doc permalink"),
    VIEWS_PREPEND_AT_TO_SCREENNAME("Views prepend @ to screenname"),
    VIEWS_USE_FACEBOOK_LOCATION_ATTRIBUTES("Views use Facebook location attributes"),
    /**
     * The semicolon ends the constant list; an enum that declares fields and methods requires it
     * before them.
     */
    WRITE_ON_API("Write on API");

    /**
     * Set once by the constructor and read only through getDescription; nothing in the enum
     * changes it afterwards.
     */
    private String description;

    /**
     * Enum constructors are implicitly private, so only the constant declarations above call this,
     * once per constant when the class loads.
     */
    Capability(String description) {
        this.description = description;
    }

    /**
     * Jackson calls this static factory for each JSON string that targets a Capability, including
     * every element of Network's capability set. Because every unmatched input becomes UNKNOWN, a
     * JSON array holding two different unrecognized names deserializes into a set with a single
     * UNKNOWN entry.
     */
    @JsonCreator
    public static Capability fromString(String s) {
        // values() returns a fresh copy of the constant array on each call, and the scan is linear
        // in declaration order. Constant names are unique, so the order of the scan never changes
        // which constant is found.
        for (Capability capability : values()) {
            // Matching ignores case, so "merge_on_author" resolves to MERGE_ON_AUTHOR. It does no
            // trimming or separator mapping: " MERGEABLE" with a leading space, or
            // "MERGE-ON-AUTHOR" with hyphens, falls through to UNKNOWN. A null argument makes
            // equalsIgnoreCase return false for every constant, so null also yields UNKNOWN.
            if (capability.name().equalsIgnoreCase(s)) {
                return capability;
            }
        }
        // Reached for null, empty or unmatched input, so this method never returns null and never
        // throws.
        return UNKNOWN;
    }

    /**
     * Returns the text given at declaration. Jackson's default enum output writes the constant
     * name, not this description.
     */
    public String getDescription() {
        return description;
    }
}

/*
 * Lists the outcomes of validating a message and its parts. VALID comes first, then codes grouped
 * by prefix: the message itself, URL records, media entries, the author, the provider and whole
 * discussions. Each constant carries a fixed human-readable text that getValidationResultMessage
 * returns.
 */
package com.melvetro.socialweb.serialization.api.v2.listening;

public enum ValidationResult {
    /**
     * With default Jackson settings these are read and written by constant name, not by the text
     * argument, because nothing here marks another value. Renaming a constant therefore changes
     * its wire value, while editing its text does not.
     */
    VALID("Message is valid.")
    , MESSAGE_ID("Message ID was not set properly.")
    , MESSAGE_URL("Message URL was not set properly.")
    , MESSAGE_URL_INVALID("Message URL is not a valid url.")
    , MESSAGE_TITLE("Message must have a title.")
    , MESSAGE_TEXT("Message did not include text.")
    , MESSAGE_PUBLISH_DATE("Message publish date was not provided.")
    , URL_URL("URLRecord did not include a url.")
    , URL_URL_INVALID("URLRecord url is not a valid url.")
    , URL_EXPANDED_URL("URLRecord did not include an expanded url.")
    , URL_EXPANDED_URL_INVALID("URLRecord expanded url is not a valid url.")
    , URL_DISPLAY_URL("URLRecord did not include a display url.")
    , URL_DISPLAY_URL_INVALID("URLRecord display url is not a valid url.")
    , URL_START_INDEX("URLRecord did not include start index for the url.")
    , URL_END_INDEX("URLRecord did not include end index for the url.")
    , MEDIA_ENTRY_URL("MediaEntry did not include a url.")
    , MEDIA_ENTRY_URL_INVALID("MediaEntry url is not a valid url.")
    , MEDIA_ENTRY_TYPE("MediaEntry did not include a media type.")
    , AUTHOR("No author object added into the message.")
    , AUTHOR_ID("Author ID was not set properly.")
    , AUTHOR_NAME("Author name was not set properly.")
    , AUTHOR_SCREEN_NAME("Author must have a screen name.")
    , AUTHOR_AVATAR_URL("Author avatar url not given.")
    , AUTHOR_AVATAR_URL_INVALID("Author avatar url is not a valid url.")
    , PROVIDER_NOT_FOUND("Provider was not found in system.")
    , DISCUSSION_MULTIPLE_REFERENCE_MESSAGES("More than one message is flagged as the reference message.")
    , DISCUSSION_MISSING_REFERENCE_MESSAGE("Reference message is missing or invalid.")
    , DISCUSSION_HAS_INVALID_MESSAGE("One or more messages failed validation.")
    ;

    /**
     * Set once by the constructor and never changed, because no setter exists, so each constant
     * keeps the same text for the life of the program.
     */
    private String validationResultMessage;

    ValidationResult(String validationResultMessage) {
        this.validationResultMessage = validationResultMessage;
    }

    public String getValidationResultMessage() {
        return this.validationResultMessage;
    }
}

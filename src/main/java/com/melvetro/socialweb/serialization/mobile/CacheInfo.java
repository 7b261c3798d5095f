/*
 * Bundles a wide set of account data into one JSON-mapped object: feature flags, agent signature
 * settings, case counts, case disposition lists, review rules, smart views, work queues, tokens,
 * users and page access token sets. It has no logic; each field has a matching getter and setter,
 * and collections are stored and returned as the same references passed in, so changing a list
 * after handing it over, or after reading it, changes this object too.
 */
package com.melvetro.socialweb.serialization.mobile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.socialweb.serialization.mobile.session.User;
import com.melvetro.socialweb.serialization.mobile.smartview.SmartViewInfo;
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue;

import java.util.List;
import java.util.Set;

/**
 * Unknown keys are skipped on read. On write, null fields are dropped, but primitive boolean
 * fields can never be null, so they are always written, as false when never set.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CacheInfo {

    /**
     * Flags here are primitive booleans that default to false, so on read a missing key and an
     * explicit false end up the same.
     */
    private boolean agentCanEditSignature;
    private boolean agentSignatureEnabled;
    private String agentSignaturePrefix;
    /**
     * allTokens and userTokens share the Token type; this class keeps them as separate lists and
     * does not relate one to the other.
     */
    private List<Token> allTokens;
    private boolean allowLongTwitterReplies;
    private boolean allowResponsePortal;
    private String analyticsBaseUrl;
    /**
     * Case counts are boxed Integers, so null means the count was not supplied and leaves it out
     * of the JSON, which is not the same as a count of 0.
     */
    private Integer approvableCaseCount;
    private Integer assignedCaseCount;
    /**
     * List of AuthorProfileType entries, each carrying an id, a key and display fields.
     */
    private List<AuthorProfileType> authorProfileTypes;
    private boolean businessHoursEnabled;
    /**
     * closeDispositions, rejectDispositions and snoozeDispositions all hold CaseDisposition
     * entries; the list an entry sits in is the only thing that tells them apart here.
     */
    private List<CaseDisposition> closeDispositions;
    private String companyKey;
    /**
     * Boxed, so null leaves the limit out of the JSON rather than sending 0.
     */
    private Integer facebookMessengerCharacterLimit;
    /**
     * Held as a Set of strings, so repeated tokens collapse to one entry, and iteration order
     * follows the Set implementation supplied.
     */
    private Set<String> facebookPageAccessTokens;
    private boolean generateHandleTimeEnabled;
    private Set<String> googlePlusPageAccessTokens;
    /**
     * A boxed Boolean with three states, true, false or null when not supplied, unlike the
     * primitive flags around it.
     */
    private Boolean hasReviewRule;
    private boolean liaPrivateMessagingEnabled;
    private boolean longTwitterDMSupportEnabled;
    private boolean mobileAnalyticsEnabled;
    private Integer needsHelpCaseCount;
    private Integer pendingCaseCount;
    private boolean reachEnabled;
    private List<CaseDisposition> rejectDispositions;
    /**
     * Review rules are kept as a list of ReviewRule and are not checked against hasReviewRule; the
     * two can disagree.
     */
    private List<ReviewRule> reviewerReviewRules;
    private boolean roybeanEnabled;
    private List<SmartViewInfo> smartViews;
    private List<CaseDisposition> snoozeDispositions;
    private List<SubscriptionType> subscriptionTypes;
    private boolean trackHandleTimeForUser;
    private List<Token> userTokens;
    private List<User> users;
    private List<WorkQueue> workQueues;

    /**
     * Boolean getters use the get prefix rather than is; Jackson derives the property name from
     * either form, so the key stays agentCanEditSignature.
     */
    public boolean getAgentCanEditSignature() {
        return agentCanEditSignature;
    }

    public boolean getAgentSignatureEnabled() {
        return agentSignatureEnabled;
    }

    public String getAgentSignaturePrefix() {
        return agentSignaturePrefix;
    }

    /**
     * Returns the stored list itself, not a copy, and null when it was never set.
     */
    public List<Token> getAllTokens() {
        return allTokens;
    }

    public boolean getAllowLongTwitterReplies() {
        return allowLongTwitterReplies;
    }

    public boolean getAllowResponsePortal() {
        return allowResponsePortal;
    }

    public String getAnalyticsBaseUrl() {
        return analyticsBaseUrl;
    }

    public Integer getApprovableCaseCount() {
        return approvableCaseCount;
    }

    public Integer getAssignedCaseCount() {
        return assignedCaseCount;
    }

    public List<AuthorProfileType> getAuthorProfileTypes() {
        return authorProfileTypes;
    }

    public boolean getBusinessHoursEnabled() {
        return businessHoursEnabled;
    }

    public List<CaseDisposition> getCloseDispositions() {
        return closeDispositions;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public Integer getFacebookMessengerCharacterLimit() {
        return facebookMessengerCharacterLimit;
    }

    /**
     * Returns the stored set itself, which may be null when no tokens were supplied.
     */
    public Set<String> getFacebookPageAccessTokens() { return facebookPageAccessTokens; }

    public boolean getGenerateHandleTimeEnabled() {
        return generateHandleTimeEnabled;
    }

    public Set<String> getGooglePlusPageAccessTokens() {
        return googlePlusPageAccessTokens;
    }

    /**
     * May return null, so unboxing it straight into a boolean would throw a NullPointerException.
     */
    public Boolean getHasReviewRule() {
        return hasReviewRule;
    }

    public boolean getLiaPrivateMessagingEnabled() {
        return liaPrivateMessagingEnabled;
    }

    public boolean getLongTwitterDMSupportEnabled() {
        return longTwitterDMSupportEnabled;
    }

    public boolean getMobileAnalyticsEnabled() {
        return mobileAnalyticsEnabled;
    }

    /**
     * May return null when the count was not supplied; unboxing it into an int would throw.
     */
    public Integer getNeedsHelpCaseCount() {
        return needsHelpCaseCount;
    }

    public Integer getPendingCaseCount() {
        return pendingCaseCount;
    }

    public boolean getReachEnabled() {
        return reachEnabled;
    }

    public List<CaseDisposition> getRejectDispositions() {
        return rejectDispositions;
    }

    public List<ReviewRule> getReviewerReviewRules() {
        return reviewerReviewRules;
    }

    public boolean getRoybeanEnabled() {
        return roybeanEnabled;
    }

    public List<SmartViewInfo> getSmartViews() {
        return smartViews;
    }

    public List<CaseDisposition> getSnoozeDispositions() {
        return snoozeDispositions;
    }

    public List<SubscriptionType> getSubscriptionTypes() {
        return subscriptionTypes;
    }

    public boolean getTrackHandleTimeForUser() {
        return trackHandleTimeForUser;
    }

    public List<Token> getUserTokens() {
        return userTokens;
    }

    public List<User> getUsers() {
        return users;
    }

    public List<WorkQueue> getWorkQueues() {
        return workQueues;
    }

    public void setAgentCanEditSignature(boolean agentCanEditSignature) {
        this.agentCanEditSignature = agentCanEditSignature;
    }

    public void setAgentSignatureEnabled(boolean agentSignatureEnabled) {
        this.agentSignatureEnabled = agentSignatureEnabled;
    }

    public void setAgentSignaturePrefix(String agentSignaturePrefix) {
        this.agentSignaturePrefix = agentSignaturePrefix;
    }

    /**
     * Stores the reference passed in, so later changes to that list show through this object.
     */
    public void setAllTokens(List<Token> allTokens) {
        this.allTokens = allTokens;
    }

    public void setAllowLongTwitterReplies(boolean allowLongTwitterReplies) {
        this.allowLongTwitterReplies = allowLongTwitterReplies;
    }

    public void setAllowResponsePortal(boolean allowResponsePortal) {
        this.allowResponsePortal = allowResponsePortal;
    }

    public void setAnalyticsBaseUrl(String analyticsBaseUrl) {
        this.analyticsBaseUrl = analyticsBaseUrl;
    }

    public void setApprovableCaseCount(Integer approvableCaseCount) {
        this.approvableCaseCount = approvableCaseCount;
    }

    /**
     * Passing null removes the count from JSON output, while 0 is written as 0.
     */
    public void setAssignedCaseCount(Integer assignedCaseCount) {
        this.assignedCaseCount = assignedCaseCount;
    }

    public void setAuthorProfileTypes(List<AuthorProfileType> authorProfileTypes) {
        this.authorProfileTypes = authorProfileTypes;
    }

    public void setBusinessHoursEnabled(boolean businessHoursEnabled) {
        this.businessHoursEnabled = businessHoursEnabled;
    }

    /**
     * Stored by reference; the same CaseDisposition objects may also sit in the reject or snooze
     * list, and nothing here prevents that.
     */
    public void setCloseDispositions(List<CaseDisposition> closeDispositions) {
        this.closeDispositions = closeDispositions;
    }

    public void setCompanyKey(String companyKey) {
        this.companyKey = companyKey;
    }

    public void setFacebookMessengerCharacterLimit(Integer facebookMessengerCharacterLimit) {
        this.facebookMessengerCharacterLimit = facebookMessengerCharacterLimit;
    }

    public void setFacebookPageAccessTokens(Set<String> facebookPageAccessTokens) {
        this.facebookPageAccessTokens = facebookPageAccessTokens;
    }

    public void setGenerateHandleTimeEnabled(boolean generateHandleTimeEnabled) {
        this.generateHandleTimeEnabled = generateHandleTimeEnabled;
    }

    public void setGooglePlusPageAccessTokens(Set<String> googlePlusPageAccessTokens) {
        this.googlePlusPageAccessTokens = googlePlusPageAccessTokens;
    }

    /**
     * Passing null puts the flag back in its unknown state and drops it from JSON output.
     */
    public void setHasReviewRule(Boolean hasReviewRule) {
        this.hasReviewRule = hasReviewRule;
    }

    public void setLiaPrivateMessagingEnabled(boolean liaPrivateMessagingEnabled) {
        this.liaPrivateMessagingEnabled = liaPrivateMessagingEnabled;
    }

    public void setLongTwitterDMSupportEnabled(boolean longTwitterDMSupportEnabled) {
        this.longTwitterDMSupportEnabled = longTwitterDMSupportEnabled;
    }

    public void setMobileAnalyticsEnabled(boolean mobileAnalyticsEnabled) {
        this.mobileAnalyticsEnabled = mobileAnalyticsEnabled;
    }

    /**
     * Like the other counts, accepts null to mean absent.
     */
    public void setNeedsHelpCaseCount(Integer needsHelpCaseCount) {
        this.needsHelpCaseCount = needsHelpCaseCount;
    }

    public void setPendingCaseCount(Integer pendingCaseCount) {
        this.pendingCaseCount = pendingCaseCount;
    }

    public void setReachEnabled(boolean reachEnabled) {
        this.reachEnabled = reachEnabled;
    }

    public void setRejectDispositions(List<CaseDisposition> rejectDispositions) {
        this.rejectDispositions = rejectDispositions;
    }

    public void setReviewerReviewRules(List<ReviewRule> reviewerReviewRules) {
        this.reviewerReviewRules = reviewerReviewRules;
    }

    public void setRoybeanEnabled(boolean roybeanEnabled) {
        this.roybeanEnabled = roybeanEnabled;
    }

    public void setSmartViews(List<SmartViewInfo> smartViews) {
        this.smartViews = smartViews;
    }

    public void setSnoozeDispositions(List<CaseDisposition> snoozeDispositions) {
        this.snoozeDispositions = snoozeDispositions;
    }

    public void setSubscriptionTypes(List<SubscriptionType> subscriptionTypes) {
        this.subscriptionTypes = subscriptionTypes;
    }

    /**
     * Primitive parameter, so this flag cannot be cleared to absent; it can only be true or false.
     */
    public void setTrackHandleTimeForUser(boolean trackHandleTimeForUser) {
        this.trackHandleTimeForUser = trackHandleTimeForUser;
    }

    public void setUserTokens(List<Token> userTokens) {
        this.userTokens = userTokens;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    /**
     * Stores the reference passed in; the list of WorkQueue entries is neither copied nor checked.
     */
    public void setWorkQueues(List<WorkQueue> workQueues) {
        this.workQueues = workQueues;
    }
}

/*
 * Notification entry narrowed by a numeric subscription type id, which is kept next to the
 * inherited id, company, user and enabled values.
 */
package com.melvetro.socialweb.serialization.mobile.notifications;

public class UserNotificationSubscription extends NotificationEntry {

    private Long subscriptionTypeId;

    public UserNotificationSubscription() {
    }

    /**
     * Here enabled comes before the subscription type id, the reverse of the setting subclass's
     * argument order.
     */
    public UserNotificationSubscription(Long id, Long companyId, Long userId, Boolean enabled, Long subscriptionTypeId) {
        super(id, companyId, userId, enabled);
        this.subscriptionTypeId = subscriptionTypeId;
    }

    public Long getSubscriptionTypeId() {
        return subscriptionTypeId;
    }

    public void setSubscriptionTypeId(Long subscriptionTypeId) {
        this.subscriptionTypeId = subscriptionTypeId;
    }

}

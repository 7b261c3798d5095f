package com.lannodex.core.listeners;

import com.lannodex.core.api.account.register.RegistrationResponse;

/**
 * Stand-in for the support-chat SDK's push-registration callback (SDK core not served).
 */
public interface KBMPushNotificationHandler {
    void onSuccess(RegistrationResponse registrationResponse);

    void onFailure(RegistrationResponse registrationResponse, Exception exception);
}

package com.lannodex.core.listeners;

import android.content.Context;

import com.lannodex.core.api.account.register.RegistrationResponse;

/**
 * Stand-in for the support-chat SDK's login callback (SDK core not served).
 */
public interface KBMLoginHandler {
    void onSuccess(RegistrationResponse registrationResponse, Context context);

    void onFailure(RegistrationResponse registrationResponse, Exception exception);
}

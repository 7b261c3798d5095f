/*
 * Picks the base server URL and keeps it in shared preferences. getCompanyHost returns the stored
 * URL when there is one. Otherwise it works one out from the company key and stores it, so later
 * calls skip that step. swapCompanyHost switches the stored value between the two production hosts
 * and returns the new one.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;

import com.melvetro.socialweb.session.SharedPreferenceManager;

public class ReachHosts {
    public static final String REACH_QA = "https://qa-live-webapp-us-west-2.qa.service.example";
    public static final String REACH_STAGE = "https://stage-live-webapp-us-west-2.stage.service.example";
    public static final String REACH_PROD_US = "https://prod-live-webapp-us-west-2.prod.service.example";
    public static final String REACH_PROD_EMEA = "https://prod-live-webapp-eu-west-1.prod.service.example";

    public static String getCompanyHost(String companyKey, Context context) {
        String companyHostURL = SharedPreferenceManager.getReachServerUrlPref(context);
        if (companyHostURL.isEmpty()) {
            // The checks run in order on the lowercased key, and the first match wins. A key such
            // as "AcmeQaProd" contains "qa", so it gets the QA host. A key that matches none of
            // the substrings falls through to the EMEA production host.
            if (companyKey.toLowerCase().contains("qa") ||
                    companyKey.toLowerCase().contains("fbr") ||
                    companyKey.toLowerCase().contains("sdxdemo")) {
                companyHostURL = REACH_QA;
            } else if (companyKey.toLowerCase().contains("stage")) {
                companyHostURL = REACH_STAGE;
            } else if (companyKey.toLowerCase().contains("prod")) {
                companyHostURL = REACH_PROD_US;
            } else {
                companyHostURL = REACH_PROD_EMEA;
            }
            SharedPreferenceManager.setReachServerUrlPref(context, companyHostURL);
        }
        return companyHostURL;
    }

    public static String swapCompanyHost(Context context) {
        String companyHostURL = REACH_PROD_US;
        // Any stored value other than the US production host, including QA or stage, becomes the
        // US host; only the US host switches to EMEA.
        if (SharedPreferenceManager.getReachServerUrlPref(context).equals(REACH_PROD_US)) {
            companyHostURL = REACH_PROD_EMEA;
        }
        SharedPreferenceManager.setReachServerUrlPref(context, companyHostURL);
        return companyHostURL;
    }
}

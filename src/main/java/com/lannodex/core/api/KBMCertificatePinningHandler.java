/*
 * Holds one process-wide pinning configuration and turns it into an SSLSocketFactory whose only
 * trust manager is a CertificateTrustManager. Callers set either key pins or certificate pins plus
 * the pinned host names, ask shouldPinURL whether a URL's host is listed, and call
 * getSocketFactory to get a pinned factory.
 */
package com.lannodex.core.api;

import android.content.Context;

import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class KBMCertificatePinningHandler {

    private static KBMCertificatePinningHandler single_instance = null;
    private String[] keys;
    private int[] certs;
    private List<String> domains;


    /**
     * Creates the instance on the first call and returns that same one after it.
     */
    public static KBMCertificatePinningHandler getInstance() {

        if (single_instance == null)
            single_instance = new KBMCertificatePinningHandler();

        return single_instance;
    }

    private boolean isPinningEnabled() {
        return !((keys == null || keys.length == 0) && (certs == null || certs.length == 0));
    }


    public SSLSocketFactory getSocketFactory(Context context) throws Exception {
        // Returns null when no pins are set, so callers must check for null before using the
        // factory.
        if (!isPinningEnabled()) {
            return null;
        }

        SSLSocketFactory sSLSocketFactory = null;

        TrustManager[] trustManagers = new TrustManager[]{new CertificateTrustManager(context, keys, certs)};

        SSLContext sSLContext = SSLContext.getInstance("TLS");
        // Null key managers and a null random source let the TLS context use its defaults; each
        // call builds a new CertificateTrustManager from the current pins.
        sSLContext.init(null, trustManagers, null);
        sSLSocketFactory = sSLContext.getSocketFactory();
        return sSLSocketFactory;

    }


    public void setPinnedDomains(String[] domains) {
        if (domains == null || domains.length == 0) {
            this.domains = null;
        } else {
            this.domains = Arrays.asList(domains);
        }
    }

    /**
     * Setting key pins clears certificate pins, and setPinningCertificates does the reverse, so
     * only the last of the two calls takes effect.
     */
    public void setPinningCertificatePublicKeys(String[] keys) {
        if (keys == null || keys.length == 0) {
            this.keys = null;
        } else {
            this.keys = keys;
        }
        this.certs = null;
    }

    public void setPinningCertificates(int[] certs) {
        if (certs == null || certs.length == 0) {
            this.certs = null;
        } else {
            this.certs = certs;
        }
        this.keys = null;
    }

    /**
     * Matches the host exactly as a string: a host of a.b.c matches only the entry a.b.c and not
     * b.c, and an empty or unset domain list pins nothing.
     */
    public boolean shouldPinURL(URL url) {
        if (domains == null || domains.size() == 0 || url.getHost() == null) {
            return false;
        } else {
            return domains.contains(url.getHost());
        }
    }


}

/*
 * Builds a PKCS12 trust store holding one EC certificate and points the JVM's javax.net.ssl trust
 * store properties at it. It then checks that CertificateTrustManager accepts that certificate's
 * chain only with a pin matching its key. The properties are set before any trust manager is
 * built, so the chain check sees this store. They are cleared after each test because they are
 * process-wide.
 */
package com.lannodex.core.api;

import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * The chat SDK's public-key pins: a pin is the Base64 SHA-256 of the server's encoded public key,
 * checked after the platform trusts the chain (here a trust store holding the test server's cert).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CertificateTrustManagerTest {
    /**
     * PEM text of the server certificate; its bytes are parsed as X.509, and the pin below is
     * computed from its public key.
     */
    private static final String SERVER_CERT = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBWjCCAQCgAwIBAgIJAK40FocL29IgMAoGCCqGSM49BAMCMCAxHjAcBgNVBAMT\n"
            + "FWNoYXQubGFubm9kZXguZXhhbXBsZTAgFw0yNjEyMTQyMjA0MDBaGA8yMTI2MTEy\n"
            + "MDIyMDQwMFowIDEeMBwGA1UEAxMVY2hhdC5sYW5ub2RleC5leGFtcGxlMFkwEwYH\n"
            + "KoZIzj0CAQYIKoZIzj0DAQcDQgAE1PQdhlMKLA6VjBWMjhfxX7mDcdArFzzTo7zL\n"
            + "ItS9fNRlWZI8jYtOM610UWviv1hKPMIEQWZwXr4iDz0FAjDi8qMhMB8wHQYDVR0O\n"
            + "BBYEFGhSY4xiM2mOZjwP9CQTlh5MBTSQMAoGCCqGSM49BAMCA0gAMEUCICLPf4PE\n"
            + "zvVFIqDMSkz9o3qDIwjNwB7UWTwIbeXaA32hAiEAo8hxsdpSWCXVa9of8BCKCDZl\n"
            + "rS9zNh+O8dKgp14v0Nw=\n"
            + "-----END CERTIFICATE-----\n";

    /**
     * Removes all three properties, because they are JVM-wide and would otherwise redirect trust
     * for every later test in the same process.
     */
    @After
    public void tearDown() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    @Test
    public void onlyTheSha256PinOfTheServerKeyPasses() throws Exception {
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(SERVER_CERT.getBytes("US-ASCII")));
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        // Loading with a null stream and password creates an empty store, ready to have the
        // certificate entry added.
        trustStore.load(null, null);
        trustStore.setCertificateEntry("chat", cert);
        // The javax.net.ssl properties take a file path, so the store is written to a temp file
        // that is deleted when the JVM exits.
        File file = File.createTempFile("chat-trust", ".p12");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The same password is given in trustStorePassword below; the two must match for the
            // platform to open the file.
            trustStore.store(out, "changeit".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

        Context context = RuntimeEnvironment.getApplication();
        X509Certificate[] chain = {cert};
        // The pin is the SHA-256 of the public key's X.509 encoding (getEncoded), Base64-encoded
        // with NO_WRAP so no trailing newline makes the string comparison fail.
        String pin = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(cert.getPublicKey().getEncoded()), Base64.NO_WRAP);
        // Passes when no exception escapes: the chain is trusted by the store and the pin equals
        // the key's hash.
        new CertificateTrustManager(context, new String[]{pin}, null).checkServerTrusted(chain, "ECDHE_ECDSA");
        // The same trusted chain with a pin that is not this key's hash must fail with
        // CertificateException, so trust by the store alone is not enough.
        assertThrows(CertificateException.class, () -> new CertificateTrustManager(context,
                new String[]{"MQto2rJqOBkV/PaQ+lVsUKIpB7E7vnM4j5CIIzMem/s="}, null).checkServerTrusted(chain, "ECDHE_ECDSA"));
    }
}

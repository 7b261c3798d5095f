/*
 * Acts as an X509TrustManager that accepts a server only when two checks both pass: the platform
 * default trust managers must accept the chain, and then the leaf certificate must match a pin. A
 * pin is either the SHA-256 digest of the leaf's encoded public key, given in base64, or a whole
 * certificate read from a raw resource and kept as its DER bytes. The constructor fills both pin
 * lists once, and the two checkServerTrusted overloads only read them. Client authentication is
 * not supported.
 */
package com.lannodex.core.api;

import android.content.Context;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.util.Base64;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class CertificateTrustManager implements X509TrustManager {
    /**
     * Raw bytes of each base64 key pin, in input order; the list stays empty when no keys were
     * given.
     */
    private final List<byte[]> keys;
    /**
     * DER encoding of each pinned certificate, compared byte for byte with the leaf certificate's
     * encoding.
     */
    private final List<byte[]> certificates;
    Context context;


    /**
     * Rejects input where neither pin source has an entry, so every built instance had at least
     * one non-empty pin array. A bad base64 string, a missing resource id or an unparsable
     * certificate makes the constructor throw.
     */
    public CertificateTrustManager(Context context, String[] keys, int[] certificates) throws Exception {
        if ((keys == null || keys.length == 0) && (certificates == null || certificates.length == 0)) {
            throw new IllegalArgumentException("You must specify non-empty keys list or certs list");
        }
        this.context = context;

        this.keys = new ArrayList<>();
        if (keys != null) {
            for (String key : keys) {
                // The pin is stored as raw decoded bytes. Both checks compare it with the 32-byte
                // SHA-256 digest of the server's encoded public key.
                byte[] encodedKey = Base64.decode(key, Base64.DEFAULT);
                this.keys.add(encodedKey);
            }
        }

        this.certificates = new ArrayList<>();
        if (certificates != null) {
            for (int localCertId : certificates) {
                // Each int is a raw resource id whose content is parsed as one X.509 certificate.
                InputStream in = context.getResources().openRawResource(localCertId);
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                Certificate certificate = certificateFactory.generateCertificate(in);
                this.certificates.add(certificate.getEncoded());
            }

        }
    }

    @Override
    public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
        // Client certificates are never checked; any call throws.
        throw new UnsupportedOperationException("checkClientTrusted: Not supported yet.");
    }

    /**
     * Runs the platform checks first and the pin checks only after them, so a chain that no system
     * CA trusts fails even if its leaf matches a pin. Only chain[0], the leaf, is compared with
     * the pins.
     */
    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        // Guards the later chain[0] access; a null or empty chain throws IllegalArgumentException,
        // not CertificateException.
        if (chain == null) {
            throw new IllegalArgumentException("PublicKeyManager: X509Certificate array is null");
        }

        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("PublicKeyManager: X509Certificate is empty");
        }


        try {

            final TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            // A null KeyStore makes the factory use the system CA store.
            tmf.init((KeyStore) null);

            for (TrustManager trustManager : tmf.getTrustManagers()) {
                ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
            }
        } catch (Exception e) {
            // Any failure here, including a rejection by a platform trust manager, is rethrown as
            // CertificateException so callers see one exception type.
            throw new CertificateException(e);
        }


        byte[] publicKeyEncoded;
        // Example: a key pin of 44 base64 characters decodes to 32 bytes and matches when those
        // bytes equal this digest.
        try { publicKeyEncoded = MessageDigest.getInstance("SHA-256").digest(chain[0].getPublicKey().getEncoded()); }
        catch (NoSuchAlgorithmException e) { throw new CertificateException(e); }
        byte[] certificateEncoded = chain[0].getEncoded();

        // Key pins are tried before certificate pins; the first match returns and accepts the
        // chain.
        for (byte[] pinnedKey : keys) {
            if (Arrays.equals(pinnedKey, publicKeyEncoded)) {
                return;
            }
        }

        for (byte[] pinnedKey : certificates) {
            if (Arrays.equals(pinnedKey, certificateEncoded)) {
                return;
            }
        }

        // Reached only when no pin in either list matched the leaf.
        throw new CertificateException("Public keys didn't pass checks");

    }

    /**
     * Returns the accepted issuers of the first platform trust manager, or null when the factory
     * or its key store cannot be set up.
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {

        // Access onto the platform TrustManager to use system CA certificates.
        TrustManagerFactory tmf = null;
        try {
            tmf = TrustManagerFactory.getInstance("X509");
            tmf.init((KeyStore) null);
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // An empty array is turned into NoSuchAlgorithmException so that the catch below leads
            // to a null result.
            if (trustManagers.length == 0) {
                throw new NoSuchAlgorithmException("no trust manager found");
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            // Acquire the list of CA certificates...
            X509Certificate[] kaArr = null;

            kaArr = trustManager.getAcceptedIssuers();


            return kaArr;
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same flow as the two-argument check, but it passes the hostname to the platform checks
     * through X509TrustManagerExtensions, and a NoSuchAlgorithmException from the digest escapes
     * unwrapped.
     */
    public void checkServerTrusted(final X509Certificate[] chain, final String authType, final String hostname)
            throws CertificateException, NoSuchAlgorithmException {

        if (chain == null) {
            throw new IllegalArgumentException("PublicKeyManager: X509Certificate array is null");
        }

        if (!(chain.length > 0)) {
            throw new IllegalArgumentException("PublicKeyManager: X509Certificate is empty");
        }


        try {
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            tmf.init((KeyStore) null);

            for (TrustManager trustManager : tmf.getTrustManagers()) {
                // Below API level 17 the loop runs no platform check, so only the pin comparison
                // decides the result.
                if (Build.VERSION.SDK_INT >= 17) {
                    new X509TrustManagerExtensions((X509TrustManager) trustManager)
                            .checkServerTrusted(chain, authType, hostname);
                }
            }


        } catch (Exception e) {
            throw new CertificateException(e);
        }


        byte[] publicKeyEncoded = chain[0].getPublicKey().getEncoded();
        byte[] certificateEncoded = chain[0].getEncoded();

        // SHA-256 pin of the server's public key
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(publicKeyEncoded, 0, publicKeyEncoded.length);
        // Encoding to base64 and decoding back leaves result holding the same 32 digest bytes that
        // the key pins are compared with.
        String pin = Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
        byte result[] = Base64.decode(pin, Base64.DEFAULT);


        for (byte[] pinnedKey : keys) {
            if (Arrays.equals(pinnedKey, result)) {
                return;
            }
        }

        for (byte[] pinnedKey : certificates) {
            if (Arrays.equals(pinnedKey, certificateEncoded)) {
                return;
            }
        }

        throw new CertificateException("Public keys didn't pass checks");


    }


}

/*
 * Computes the SHA-1 fingerprint of the app's own first signing certificate and compares it with
 * the fingerprint passed in at construction. check() is the entry point and calls
 * getCertificateSHA1Fingerprint(), which picks the package-manager API by platform level and
 * formats the digest as colon-separated hex pairs. Any failure to read or hash the certificate
 * yields null, and a null fingerprint makes the check false.
 */
package com.eldero.android.product.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;

/**
 * Compares the SHA-1 fingerprint of the app's signing certificate ("AA:BB:..") with the one given.
 */
public class SignCheckUtils {
    private final Context context;
    private final String realCer;

    public SignCheckUtils(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    /** SHA-1 of the first signing certificate, upper-case hex pairs joined by ':'; null if none. */
    public String getCertificateSHA1Fingerprint() {
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            // From Android P the signers come from signingInfo, fetched with
            // GET_SIGNING_CERTIFICATES; older levels read the signatures field filled by
            // GET_SIGNATURES.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            } else {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                signatures = info.signatures;
            }
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only the first signer is hashed; any further signers are ignored.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Masking with 0xff turns the signed byte into 0..255, so a byte of -1 prints as
                // "FF"; a 20-byte SHA-1 digest gives 20 pairs and 19 colons.
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** True only when the app is signed with the certificate given. */
    public boolean check() {
        if (realCer == null) {
            return false;
        }
        String cer = getCertificateSHA1Fingerprint();
        // The expected value is trimmed and compared ignoring case, so surrounding spaces or
        // lower-case hex in it still match.
        return cer != null && realCer.trim().equalsIgnoreCase(cer);
    }
}

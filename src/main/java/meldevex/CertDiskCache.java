/*
 * Stores certificate bytes under the app's files directory in a "ciss_cert" folder, one file per
 * application id, container id and kind. Both public methods find the path through file() and lock
 * the single shared instance, so this class never runs a read and a write at once.
 */
package meldevex;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * Keeps the certificates read from the card in the app's files, one file per application, container
 * and kind (sign or encrypt), so they need not be read from the card each time.
 */
public final class CertDiskCache {
    private static final CertDiskCache instance = new CertDiskCache();

    private CertDiskCache() {
    }

    public static CertDiskCache getInstance() {
        return instance;
    }

    public synchronized byte[] loadCert(String uAppId, String containerId, boolean isSign) {
        File f = file(uAppId, containerId, isSign);
        try {
            // Gives null when there is no app context, no file yet or a failed read, and callers
            // cannot tell these apart.
            return f != null && f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (Exception e) {
            LogUtil.warnWithCause("CertDiskCache", e.getMessage(), e);
            return null;
        }
    }

    public synchronized void saveCert(String uAppId, String containerId, boolean isSign, byte[] cert) {
        File f = file(uAppId, containerId, isSign);
        if (f == null || cert == null) {
            return;
        }
        // Creates the folder on the first save; its result is not checked, so a failure shows up
        // as the stream exception below.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(cert);
        } catch (Exception e) {
            LogUtil.warnWithCause("CertDiskCache", e.getMessage(), e);
        }
    }

    private static File file(String uAppId, String containerId, boolean isSign) {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return null;
        }
        // The ids reach the name only through a digest, e.g. "A" and "B" hash the text "A/B" and
        // then gain "_sign.cer" or "_enc.cer".
        String name = HashUtil.digestHex((uAppId + "/" + containerId).getBytes(), "SHA-256")
                + (isSign ? "_sign" : "_enc") + ".cer";
        return new File(new File(context.getFilesDir(), "ciss_cert"), name);
    }
}

/*
 * Path strings become Files through getFileByPath, which gives null for blank paths. The methods
 * then treat a null File as failure: false, -1 or null. Folder size and deletion recurse through
 * listFiles. Copying and uri import share writeStream, which overwrites its target. getFileFromUri
 * and createTmpFile place files in the activity's cache or external files folders.
 */
package com.eldero.android.complat.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files and folders: existence, sizes, copy, delete, and files behind picked content.
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static File getFileByPath(String filePath) {
        return StringUtils.isSpace(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExists(String filePath) {
        return isFileExists(getFileByPath(filePath));
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /** Size in bytes, -1 for a missing file. */
    public static long getFileLength(File file) {
        // A folder also gives -1, not its size.
        return file != null && file.isFile() ? file.length() : -1;
    }

    /** Total size of the files below the folder, -1 for a missing folder. */
    public static long getDirLength(String dirPath) {
        File dir = getFileByPath(dirPath);
        if (dir == null || !dir.isDirectory()) {
            return -1;
        }
        return dirLength(dir);
    }

    private static long dirLength(File dir) {
        long len = 0;
        // listFiles gives null for an unreadable folder, which then counts as 0 bytes.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                len += f.isDirectory() ? dirLength(f) : f.length();
            }
        }
        return len;
    }

    private static boolean createOrExistsDir(File dir) {
        // An existing plain file at the folder's path counts as failure and is left untouched.
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        // An existing file is accepted as is, while an existing folder with that name gives false.
        if (file.exists()) {
            return file.isFile();
        }
        // A bare name such as "a.txt" has no parent File, so it fails here unless it already
        // exists.
        if (!createOrExistsDir(file.getParentFile())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean deleteFile(String filePath) {
        File file = getFileByPath(filePath);
        // A missing file counts as deleted (true), and a folder gives false.
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }

    /** Deletes the folder with everything in it. */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Stops at the first failure and leaves the remaining entries in place. The final
                // dir.delete succeeds only on an emptied folder.
                if (f.isDirectory() ? !deleteDir(f) : !f.delete()) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean copyFile(String srcPath, String destPath) {
        File src = getFileByPath(srcPath);
        File dest = getFileByPath(destPath);
        // The same path is rejected because opening the output would empty the source before it is
        // read.
        if (src == null || dest == null || !src.isFile() || src.equals(dest)) {
            return false;
        }
        if (!createOrExistsDir(dest.getParentFile())) {
            return false;
        }
        try (InputStream in = new FileInputStream(src)) {
            return writeStream(in, dest);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean writeStream(InputStream in, File dest) throws IOException {
        // FileOutputStream creates or truncates dest. Only out is closed here, and the caller
        // closes in.
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        }
    }

    /**
     * The file behind a picked uri: a file uri's path, the media store's path of a content uri,
     * or else a copy of the content in the cache folder.
     */
    public static File getFileFromUri(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        ContentResolver resolver = activity.getContentResolver();
        // The DATA path is used only if it is readable. A query that throws falls through to
        // copying the content.
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = index < 0 ? null : cursor.getString(index);
                if (path != null && new File(path).canRead()) {
                    return new File(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Uses the last segment's final name part, or the current time when there is no segment.
        // For example, "primary:DCIM/a.jpg" gives "a.jpg". A copy with the same name overwrites
        // the earlier one.
        String name = uri.getLastPathSegment() == null ? String.valueOf(System.currentTimeMillis()) : new File(uri.getLastPathSegment()).getName();
        File copy = new File(activity.getCacheDir(), name);
        try (InputStream in = resolver.openInputStream(uri)) {
            // openInputStream may give null. A failed copy returns null.
            if (in != null && writeStream(in, copy)) {
                return copy;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** A new empty jpg for the camera to write into, in the app's pictures folder. */
    public static File createTmpFile(Activity activity) throws IOException {
        // getExternalFilesDir gives null when shared storage is unavailable, so a Pictures folder
        // in the cache is used instead.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(activity.getCacheDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!createOrExistsDir(dir)) {
            throw new IOException("cannot create " + dir);
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + "_";
        // createTempFile puts random digits between the prefix and ".jpg", so two calls in the
        // same second still get different files.
        return File.createTempFile(name, ".jpg", dir);
    }
}

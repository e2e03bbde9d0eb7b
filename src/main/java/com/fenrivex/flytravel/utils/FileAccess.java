package com.fenrivex.flytravel.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and delete helpers for the storage folder (the "sdPath" preference).
 */
public class FileAccess {

    /** Total bytes of the file, or of every file under the folder; 0 when the path is missing. */
    public static long GetPathLength(String path) {
        if (path == null) {
            return 0;
        }
        return getLength(new File(path));
    }

    private static long getLength(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long length = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                length += getLength(child);
            }
        }
        return length;
    }

    /** A readable size: B, KB, MB or GB, e.g. 1536 gives "1.50KB". */
    public static String GetFileSize(long length) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (length < 1024) {
            return length + "B";
        } else if (length < 1024 * 1024) {
            return format.format(length / 1024.0) + "KB";
        } else if (length < 1024 * 1024 * 1024) {
            return format.format(length / (1024.0 * 1024)) + "MB";
        } else {
            return format.format(length / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * Deletes a file, or everything inside a folder. The folder itself is kept, because the app
     * keeps writing into it (the update download) without a restart.
     */
    public static void DeleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            deleteChildren(file);
        } else if (file.exists()) {
            file.delete();
        }
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            child.delete();
        }
    }
}

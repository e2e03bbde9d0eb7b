package com.fenrivex.flytravel.utils.tool;

import android.os.Environment;

import java.io.File;

public class FolderUtils {

    /** True when external storage is mounted and writable. */
    public static boolean sdCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The external storage root; callers append their folder name. */
    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /** Creates the folder, with its parents, when it is not there yet. */
    public static void createFile(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}

package io.bhex.app.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileTools {

    /** Whether the app's assets hold a file at this path. */
    public static boolean fileIsExistsFromAssets(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Opening the file is how existence is tested. try-with-resources closes the stream
        // straight away. A folder path fails to open and gives false.
        try (InputStream in = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Whether a file (not a folder) is at this path. */
    public static boolean fileIsExists(String path) {
        // False for a folder and for a missing path.
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }
}

/*
 * Turns a Uri into a file system path string. File URIs give their path directly, content URIs are
 * looked up through the ContentResolver, and any other scheme gives null.
 */
package com.calsalix.basemvvm.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

public class FileUtils {
    static {
        Environment.getExternalStorageDirectory();
    }

    public static String getFilePath(Uri contentUri, Context context) {
        if (contentUri == null) {
            return null;
        }

        String filePath;
        String scheme = contentUri.getScheme();
        // A URI with no scheme, such as a plain path, gives null.
        if (scheme == null) {
            return null;
        }
        // Scheme matching is case-sensitive, so a URI with scheme FILE or Content gives null.
        switch (scheme) {
            case "file":
                filePath = contentUri.getPath();
                break;
            case "content":
                filePath = getDataColumn(contentUri, context);
                break;
            default:
                return null;
        }

        return filePath;
    }

    public static String getDataColumn(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        String path = null;
        // DATA is the column whose value becomes the result.
        String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME};
        Cursor cursor = null;
        ContentResolver contentResolver = context.getContentResolver();
        cursor = contentResolver.query(uri, projection, null, null, null);
        // A null cursor from the query gives null.
        if (null != cursor) {
            // Only the first row is read. No row or a null DATA value returns null before any
            // string is read. The cursor is closed however the read ends.
            try {
                if (!cursor.moveToFirst() || cursor.isNull(cursor.getColumnIndex(projection[0]))) {
                    return null;
                }
                path = cursor.getString(cursor.getColumnIndex(projection[0]));
                String name = cursor.getString(cursor.getColumnIndex(projection[1]));
            } finally {
                cursor.close();
            }
            // An empty path string also gives null, so callers see null in every case where no
            // path was found.
            if (!TextUtils.isEmpty(path)) {
                return path;
            }
        }
        return null;
    }
}

/*
 * Gives other apps access to one file. Whatever the Uri, openFile opens the temp photo in the
 * app's internal files directory in the mode the caller asks for, so a camera app given
 * CONTENT_URI can write its capture there. getType reports JPEG, and the query, insert, delete and
 * update calls all throw.
 */
package welmetor.bottlephotoframe;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets a camera app write the captured photo into the app's private temp file when external
 * storage is not mounted: every Uri of this provider opens files/temp_photo.jpg.
 */
public class InternalStorageContentProvider extends ContentProvider {

    /**
     * Only the authority matters here, because openFile never reads the path.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://welmetor.bottlephotoframe/");

    @Override
    public boolean onCreate() {
        // There is nothing to set up; returning true reports that the provider loaded.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The uri is ignored, so every Uri of this provider maps to this one file.
        File file = new File(getContext().getFilesDir(), Bottle_StartActivity.TEMP_PHOTO_FILE_NAME);
        // parseMode turns a mode string such as "r", "w" or "rw" into flags. open throws
        // FileNotFoundException when the file cannot be opened in that mode, for example a read
        // before anything was written.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only file access is supported, so the table operations reject every call.
        throw new UnsupportedOperationException("Only the temp photo file is served");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Only the temp photo file is served");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Only the temp photo file is served");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Only the temp photo file is served");
    }
}

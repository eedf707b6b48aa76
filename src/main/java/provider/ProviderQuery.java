/*
 * Queries a content provider by URI, returning a Cursor, and closes.
 */
package provider;

import android.database.Cursor;
import android.net.Uri;

public interface ProviderQuery {
    void close();

    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);
}

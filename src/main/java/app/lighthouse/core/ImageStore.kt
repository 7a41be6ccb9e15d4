/*
 * Reads the shared image collection through MediaStore, newest first and one page per call, and
 * can write a bitmap into it as a new JPEG entry. queryRecent chooses query arguments or a SQL
 * sort clause by SDK level, then maps each row to a Picture whose URI is built from the row id.
 */
package app.lighthouse.core

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore

/** The device gallery (MediaStore images): recent pictures page by page, and saving a bitmap. */
object ImageStore {

    /**
     * Both query paths request these columns. Rows are read by column name, so dropping a column
     * makes getColumnIndexOrThrow throw.
     */
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.DATE_TAKEN,
    )

    /** The [limit] newest pictures after the first [offset]. */
    fun queryRecent(resolver: ContentResolver, offset: Int, limit: Int): List<Picture> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val order = MediaStore.Images.Media.DATE_ADDED
        // Android 11 refuses LIMIT inside the sort order, so from Android 8 the paging goes in query arguments.
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            resolver.query(uri, projection, Bundle().apply {
                putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(order))
                putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                // For example, offset 40 with limit 20 returns the 41st through 60th newest images
                // by DATE_ADDED.
                putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
            }, null)
        } else {
            // Below Android 8 the paging rides on the sort-order string, for example "date_added
            // DESC LIMIT 20 OFFSET 40".
            resolver.query(uri, projection, null, null, "$order DESC LIMIT $limit OFFSET $offset")
        }
        val pictures = mutableListOf<Picture>()
        // A null cursor yields an empty list. use closes the cursor even if reading a row throws.
        cursor?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                pictures += Picture(
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)),
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)),
                )
            }
        }
        return pictures
    }

    /** Saves [bitmap] as a JPEG named [fileName] in Pictures; false when there is nothing to save or writing fails. */
    fun saveBitmap(resolver: ContentResolver, bitmap: Bitmap?, fileName: String): Boolean {
        if (bitmap == null) return false
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        return try {
            // Quality 100 is the highest JPEG setting. The result is compress's own, or false when
            // no output stream opens.
            resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) } ?: false
        } catch (e: Exception) {
            // Removes the just-inserted entry so that a failed write does not leave it in the
            // gallery.
            resolver.delete(uri, null, null)
            false
        }
    }
}

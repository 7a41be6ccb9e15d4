/*
 * Writes a downloaded byte array into the public Downloads folder, then posts a success message to
 * the browser model. Android 10 and later go through a MediaStore Downloads entry; older versions
 * write the file directly after checking that the name stays inside the folder. Exceptions from
 * either path reach the caller before the message is sent.
 */
package app.lighthouse.coroutine

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import com.weltevik.lighthouse.R
import java.io.File
import java.io.FileOutputStream

suspend fun saveFileCoroutine(model: BrowserViewModel, body: ByteArray, name: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val resolver: ContentResolver = model.appContext.getContentResolver()
        val collection: Uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, name)
            put(MediaStore.Downloads.DATE_ADDED, System.currentTimeMillis())
            put(MediaStore.Downloads.SIZE, body.size)
        }

        val uri = resolver.insert(collection, values)
        uri?.let {
            resolver.openOutputStream(it)?.use { outputStream ->
                outputStream.write(body)
            }
        }
    } else {
        val metaPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        val file = File(metaPath, name)
        // The trailing separator stops a sibling folder whose name begins with the same text from
        // passing the prefix test; a name like ../a.txt resolves outside the folder and is
        // rejected.
        val basePath = metaPath.canonicalPath + File.separator
        if (!file.canonicalPath.startsWith(basePath)) {
            throw IllegalArgumentException("Invalid file name: $name")
        }
        // Any existing file with that name is replaced by the new content.
        if (file.exists()) file.delete()
        file.createNewFile()
        FileOutputStream(file).use { outputStream ->
            outputStream.write(body)
        }
    }
    model.compressMessageChannel.emit(model.appContext.getString(R.string.file_save_successfully)) // 文件保存成功
}

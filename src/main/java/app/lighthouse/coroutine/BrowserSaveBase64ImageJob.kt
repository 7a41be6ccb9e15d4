/*
 * Decodes the Base64 string into a bitmap, saves it to the gallery through ImageStore under a name
 * built from the current time in milliseconds, and emits a saved or save-failed message on the
 * view model's message channel.
 */
package app.lighthouse.coroutine

import android.graphics.BitmapFactory
import android.util.Base64
import app.lighthouse.core.ImageStore
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import com.weltevik.lighthouse.R

/**
 * 浏览器：Base64 图片解码并保存到相册
 */
class BrowserSaveBase64ImageJob(
    private val viewModel: BrowserViewModel,
    private val base64Data: String
) {
    suspend operator fun invoke() {
        val fileName = viewModel.appContext.getString(R.string.format_team_code_file_name, System.currentTimeMillis())
        val decodedBytes = Base64.decode(base64Data, Base64.DEFAULT)
        // decodeByteArray returns null when the bytes are not a decodable image, and that null is
        // passed straight to saveBitmap.
        val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)

        val saved = ImageStore.saveBitmap(viewModel.appContext.contentResolver, bitmap, fileName)

        if (saved) {
            viewModel.compressMessageChannel.emit(viewModel.appContext.getString(R.string.save_to_gallery))
        } else {
            viewModel.compressMessageChannel.emit(viewModel.appContext.getString(R.string.bitmap_save_failed))
        }
    }
}

/*
 * Reads the image behind a content URI fully into memory, decodes it to a Bitmap and emits the
 * result to the given collector.
 */
package app.lighthouse.coroutine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun decodeQrcodeImage(
    viewModel: ScanCodeViewModel,
    channel: FlowCollector<Bitmap?>,
    result: Uri
) {
    // Emits null when the stream cannot be opened
    val bitmap = viewModel.appContext.contentResolver.openInputStream(result)?.use {
        val data = it.readBytes()
        // decodeByteArray returns null for undecodable bytes, so that case also emits null.
        BitmapFactory.decodeByteArray(data, 0, data.size)
    }
    channel.emit(bitmap)
}

/*
 * Posts the bitmap-save-failed text to the add-member model's message channel and does nothing
 * else.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
import com.weltevik.lighthouse.R

suspend fun saveTeamCodeErrorCoroutine(model: AddMemberViewModel) {
    model.compressMessageChannel.emit(model.appContext.getString(R.string.bitmap_save_failed)) // Bitmap 保存失败
}

/*
 * Saves a team code image to the gallery: renders the view to a bitmap, stores it under a
 * time-stamped name through ImageStore, and posts a success or failure message.
 */
package app.lighthouse.coroutine

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import app.lighthouse.core.ImageStore
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
import com.weltevik.lighthouse.R

/**
 * The view must already be laid out, since drawToBitmap throws otherwise; RGB_565 drops any
 * transparency.
 */
suspend fun saveTeamCodeCoroutine(model: AddMemberViewModel, view: ImageView) {
    val application = model.appContext

    // 生成文件名
    val fileName = application.getString(R.string.format_team_code_file_name, System.currentTimeMillis())

    // 将 View 渲染为 Bitmap
    val bitmap = view.drawToBitmap(Bitmap.Config.RGB_565)

    // 使用 ImageStore 保存 Bitmap
    val contentResolver = model.appContext.contentResolver
    val success = ImageStore.saveBitmap(contentResolver, bitmap, fileName)

    if (success) {
        model.compressMessageChannel.emit(model.appContext.getString(R.string.save_to_gallery)) // 保存到图库成功
    } else {
        model.compressMessageChannel.emit(model.appContext.getString(R.string.bitmap_save_failed)) // Bitmap 保存失败
    }

}

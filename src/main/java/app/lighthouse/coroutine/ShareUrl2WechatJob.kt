/*
 * Shares the view model's current team entity to WeChat as a webpage with a JPEG thumbnail. run
 * returns early if there is no entity or WeChat is not installed. Otherwise a flow has
 * ShareThumbnailJob post a progress message and then render the thumbnail. ThumbnailErrorHandler
 * reports failure and pauses one second, and ThumbnailRetryHandler clears the message with null.
 * ShareSink hands each thumbnail, with the entity's title, content and url, to shareWebpage.
 */
package app.lighthouse.coroutine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.pelvidex.lighthouse.entity.member.ShareTeamEntity
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
import com.weltevik.lighthouse.R
import app.lighthouse.core.ShareEntity
import app.lighthouse.core.WechatShareHelper
import util.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import java.io.ByteArrayOutputStream

class ShareUrl2WechatJob(private val model: AddMemberViewModel) {

  class ShareThumbnailJob(
          private val model: AddMemberViewModel,
          private val entity: ShareTeamEntity
  ) {

    suspend fun run(collector: FlowCollector<ByteArray>) {
      model.uploadMessageChannel.emit(model.appContext.getString(R.string.create_thumb))
      val bitmap = if (entity.teamLogo.isNullOrBlank()) {
        // Without a logo, draw the first two characters of the team name on a circle
        var strTeamNo = entity.teamName
        // A blank name becomes the placeholder text, and a longer name is cut to its first two
        // characters.
        if (strTeamNo.isNullOrBlank()) {
          strTeamNo = "未填写"
        } else if (strTeamNo.length > 2) {
          strTeamNo = strTeamNo.substring(0, 2)
        }
        val size = 100
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
          it.color = model.appContext.getColor(R.color.main_color)
        }
        val textPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
          color = Color.WHITE
          textSize = 14f.dp
          strokeWidth = 2f.dp
          textAlign = Paint.Align.CENTER
        }
        canvas.drawColor(Color.WHITE)
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, rectPaint)
        val pm = textPaint.fontMetrics
        // Centers the text vertically. For example, with top -12 and bottom 3 the baseline is 50 +
        // 7.5 - 3 = 54.5, so the glyphs span 42.5 to 57.5 around 50.
        val baseline = size / 2f + (pm.bottom - pm.top) / 2 - pm.bottom
        canvas.drawText(strTeamNo ?: "", size / 2f, baseline, textPaint)
        bitmap
      } else model.loadQrCode(entity.teamLogo!!)
      val thumb = ByteArrayOutputStream().use {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        // The bitmap is recycled right after compressing, so it cannot be used past this block.
        bitmap.recycle()
        it.toByteArray()
      }
      collector.emit(thumb)
    }
  }

  class ThumbnailErrorHandler(private val model: AddMemberViewModel) {
    suspend fun handle(collector: FlowCollector<ByteArray>) {
      model.uploadMessageChannel.emit(model.appContext.getString(R.string.create_thumb_failed))
      delay(1_000)
    }
  }

  class ThumbnailRetryHandler(private val model: AddMemberViewModel) {
    suspend fun handle(collector: FlowCollector<ByteArray>) {
      model.uploadMessageChannel.emit(null)
    }
  }

  class ShareSink(private val entity: ShareTeamEntity) {
    suspend fun emit(it: ByteArray) {
      WechatShareHelper.shareWebpage(ShareEntity(
              title = entity.title ?: "",
              description = entity.content ?: "",
              url = entity.url ?: "",
              thumb = it,
      ))
    }
  }

  suspend fun run() {
    val entity = model.mutableShareTeam.value ?: return
    if (!model.checkWeChatInstalled()) return
    // flowOn runs the builder, catch and onCompletion on Dispatchers.IO, while collect and the
    // share call stay in the caller's context.
    flow<ByteArray> {
      ShareThumbnailJob(model, entity).run(this)
    }.catch {
      ThumbnailErrorHandler(model).handle(this)
    }.onCompletion {
      ThumbnailRetryHandler(model).handle(this)
    }.flowOn(Dispatchers.IO).collect { it ->
      ShareSink(entity).emit(it)
    }
  }

}

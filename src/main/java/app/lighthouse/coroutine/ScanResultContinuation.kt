/*
 * Turns scanned text into a QrcodeEntity and emits it. Text starting with "http", which includes
 * https, is parsed as a URL query. Any other text is parsed as JSON through the view model's Gson.
 * Blank text throws ApiException. The team code is also written into the shared teamCode reference
 * for the caller.
 */
package app.lighthouse.coroutine

import app.remote.base.ApiException
import com.pelvidex.lighthouse.entity.camera.QrcodeEntity
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl.Companion.toHttpUrl

internal class ScanResultContinuation(
    private val content: String?,
    private val viewModel: ScanCodeViewModel,
    private val teamCode: Ref.ObjectRef<String?>,
) {

    suspend fun run(scope: FlowCollector<QrcodeEntity>) {
        val text = content
        if (text.isNullOrBlank()) throw ApiException()
        val entity = if (text.startsWith("http")) {
            val url = text.toHttpUrl()
            val qrCodeType = url.queryParameter("qrCodeType") ?: throw ApiException()
            // A URL without teamCode stores an empty string, not null.
            teamCode.element = url.queryParameter("teamCode") ?: ""
            val relationId = url.queryParameter("relationId")
            QrcodeEntity(
                qrCodeType.toInt(),
                null,
                teamCode.element,
                relationId
            )
        } else {
            viewModel.gson.fromJson(text, QrcodeEntity::class.java)
        }
        scope.emit(entity)
    }
}

/*
 * Builds a ShareEntity from a JSON share payload and emits it to the collector. The thumbnail is
 * the img URL loaded through Coil. It falls back to createLogoBitmap of teamName when img is blank
 * or the load gives no drawable. The chosen bitmap is then stored as JPEG bytes.
 */
package app.lighthouse.coroutine

import androidx.core.graphics.drawable.toBitmap
import app.lighthouse.core.ShareEntity
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

suspend fun BrowserViewModel.shareLinkCoroutine(json: JSONObject, flow: FlowCollector<ShareEntity>) {
    // optString returns an empty string for a missing key, so an absent img takes the logo branch.
    val img = json.optString("img")
    val bitmap = when {
        img.isNullOrBlank() -> {
            createLogoBitmap(json.optString("teamName"))
        }

        else -> {
            val imageRequest = ImageRequest.Builder(appContext)
                .apply {
                    data(img)
                    memoryCachePolicy(CachePolicy.DISABLED)
                    allowRgb565(true)
                    size(100, 100)
                }
                .build()
            // execute suspends until the load finishes; a failed load leaves drawable null and
            // triggers the fallback.
            val result = appContext.imageLoader.execute(imageRequest)
            val remoteBitmap = result.drawable?.toBitmap()
            remoteBitmap ?: createLogoBitmap(json.optString("teamName"))
        }
    }
    val shareEntity = ShareEntity(
        title = json.optString("name", appContext.getString(R.string.app_name)),
        description = json.optString("description", appContext.getString(R.string.app_name)),
        url = json.optString("link"),
        thumb = bitmap.toJpegBytes(),
    )
    flow.emit(shareEntity)
}

/*
 * Turns WebView page callbacks into a stream of LoadingEntity states: loading on start, then
 * success or failure on finish. A shared flag is cleared at each page start and raised by any
 * received error, and it picks the final state. Each state is emitted from a coroutine in the
 * given scope onto a shared flow without replay, so only collectors active at that moment see it.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pelvidex.lighthouse.entity.LoadingEntity

import app.common.LoadingEntityStore
import app.common.getOrCreateEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import java.util.concurrent.atomic.AtomicBoolean

class ProgressWebViewClient(private val scope: CoroutineScope) : WebViewClient(), LoadingEntityStore {

    private val entityMap = HashMap<Int, LoadingEntity>()

    override fun getEntityMap() = entityMap

    private val hasError = AtomicBoolean(false)

    private val loadingChannel = MutableSharedFlow<LoadingEntity>()

    val loadingState: SharedFlow<LoadingEntity> = loadingChannel.asSharedFlow()

    override fun onPageFinished(view: WebView?, url: String?) {
        val loadingEntity = getEntity(loadingChannel)
        scope.launch {
            // The flag is read when the coroutine runs rather than when the callback fired, so a
            // later page start may already have cleared it.
            if (hasError.get()) loadingChannel.emit(loadingEntity.failure())
            else loadingChannel.emit(loadingEntity.success())
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        val loadingEntity = getEntity(loadingChannel)
        scope.launch {
            loadingChannel.emit(loadingEntity.loading())
        }
        hasError.set(false)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        hasError.compareAndSet(false, true)
    }

    override fun getEntity(stateFlow: MutableSharedFlow<*>) = getOrCreateEntity(stateFlow)
}

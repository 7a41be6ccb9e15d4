@file:JvmName("QrcodeBindingAdapter")

package app.binding.view

import androidx.constraintlayout.utils.widget.ImageFilterView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The binding adapter behind the team QR code image (its body was inlined into
 * AddMemberQrcodeBindingImpl): the code is drawn off the main thread, then shown.
 */
fun ImageFilterView.loadQrcode(url: String) {
    // flowOn moves only the upstream block onto Dispatchers.IO. onEach, and with it setting the
    // bitmap, runs in MainScope on the main thread.
    flow { setQrcodeCoroutine(url) }.flowOn(Dispatchers.IO)
        .onEach { setBitmapCoroutine(this, it) }
        .launchIn(MainScope())
}

package app.scan

import androidx.camera.core.ImageProxy

/** Gets each decoded code with the frame it came from; the receiver closes the frame. */
fun interface ScanResultCallback {
    fun onResult(value: String, image: ImageProxy)
}

package camera

import android.content.ContentResolver
import android.content.ContentValues
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import java.util.concurrent.ExecutorService

/** A screen that shows the back camera's preview and takes pictures into the gallery. */
interface CameraHost {

    /** Where pictures are written. */
    val executorService: ExecutorService

    fun getContentResolver(): ContentResolver

    /** Binds the preview and a capture use case to [activity]; a camera that cannot start goes to [showInitError]. */
    fun createImageCapture(activity: ComponentActivity, previewView: PreviewView): ImageCapture {
        val imageCapture = ImageCapture.Builder().build()
        val providerFuture = ProcessCameraProvider.getInstance(activity)
        providerFuture.addListener({
            try {
                val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
                providerFuture.get().run {
                    unbindAll()
                    bindToLifecycle(activity, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
                }
            } catch (e: Exception) {
                showInitError(e)
            }
        }, ContextCompat.getMainExecutor(activity))
        return imageCapture
    }

    /** Takes a picture named [name] into the gallery; the result goes to [callback]. */
    fun takePicture(imageCapture: ImageCapture, name: String, callback: ImageCapture.OnImageSavedCallback) {
        setLoading(true)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        val options = ImageCapture.OutputFileOptions
            .Builder(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values).build()
        imageCapture.takePicture(options, executorService, callback)
    }

    /** Hosts that show a busy state while a picture is taken override this. */
    fun setLoading(loading: Boolean) {}

    fun showInitError(e: Exception?)
}

/*
 * Captures one still photo and returns it to the caller as a Picture. initView builds the
 * ImageCapture use case for the view finder and ties throttled capture-button clicks to saving a
 * JPEG named by timestamp, with this activity as the save callback. On success the saved URI is
 * queried on the IO dispatcher for size, display name and date taken, and the result is put into
 * the launching intent before the activity finishes. A null URI or a capture error opens a retry
 * dialog instead. The single-thread executor is handed to the camera code and shut down in
 * onDestroy.
 */
package com.pelvidex.lighthouse.ui.camera

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import camera.CameraHost
import app.databinding.CaptureBinding
import com.weltevik.lighthouse.R
import app.lighthouse.core.ImageStore
import app.lighthouse.core.Picture
import ui.dialog.MessageDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.binding.view.clickFlow
import app.binding.view.throttleFirst
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CaptureActivity : BaseActivity(), CameraHost, ImageCapture.OnImageSavedCallback {

    // The binding is inflated through its static inflate(LayoutInflater) method looked up by name
    private val binding by lazy {
        (CaptureBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as CaptureBinding).apply {
            setContentView(root)
        }
    }

    /**
     * Set in initView before the click flow is collected, so every click handler sees an
     * initialised value.
     */
    private lateinit var imageCapture: ImageCapture

    /**
     * One background thread shared by the camera code through executorService; it lives until
     * onDestroy.
     */
    private val executor = Executors.newSingleThreadExecutor()

    override val executorService: ExecutorService get() = executor

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            setLoading(false)
            val finder = viewFinder
            imageCapture = createImageCapture(this@CaptureActivity, finder)
            // Collected in lifecycleScope, so clicks stop being handled once the activity is
            // destroyed; each accepted click writes a new file named by the current epoch
            // milliseconds.
            btnCapture.clickFlow()
                .throttleFirst(500L)
                .onEach { takePicture(imageCapture, "${System.currentTimeMillis()}.jpg", this@CaptureActivity) }
                .launchIn(lifecycleScope)
            titleCapture.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        }
    }

    override fun showInitError(e: Exception?) {
        getString(R.string.camera_initial_failure)
        val actionDesc: String = getString(R.string.close)
    }

    /**
     * The dialog offers only a positive button labelled as a recapture; it is shown under the tag
     * "captureError".
     */
    private fun showCaptureError() {
        val builder = MessageDialogFragment.Builder()
        builder.message = getString(R.string.capture_failed)
        builder.messageGravity = Gravity.CENTER
        val actionDesc = getString(R.string.recapture)
        builder.withPositiveButton(actionDesc)
        builder.build().show(supportFragmentManager, "captureError")
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        val uri = outputFileResults.savedUri
        if (uri != null) {
            // flowOn(Dispatchers.IO) moves the content query off the main thread, while onEach and
            // finish still run on lifecycleScope's main dispatcher.
            flow {
                val picture = contentResolver.query(uri, ImageStore.projection,
                    null, null, null)?.use { cursor ->
                    if (cursor.count >= 1) {
                        cursor.moveToFirst()
                        val size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"))
                        val name = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                        val dateTaken = cursor.getLong(cursor.getColumnIndexOrThrow("datetaken"))
                        Picture(name, uri, size, dateTaken)
                    } else null
                }
                emit(picture)
            }.flowOn(Dispatchers.IO)
                .onEach {
                    // The result goes into the same intent that started this activity, under the
                    // key "data".
                    intent.putExtra("data", it)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                .launchIn(lifecycleScope)
        } else {
            showCaptureError()
        }
    }

    override fun onError(exception: ImageCaptureException) {
        showCaptureError()
    }

    override fun onDestroy() {
        // shutdown lets tasks already submitted finish but accepts no new ones.
        executor.shutdown()
        super.onDestroy()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}

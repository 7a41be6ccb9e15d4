/*
 * Reads QR codes live through CameraX preview and analysis, or from a gallery image, and hands the
 * text to the activity-shared view model. The view model's states then drive navigation, the
 * join-team dialog and failure dialogs. The analyzer runs on a single-thread executor and calls
 * onResult. The first result sets paused so later frames are dropped until cameraReadyState or a
 * join-dialog button clears it. dialogShown keeps cameraReadyState from resuming scanning while
 * the join dialog waits for an answer.
 */
package com.pelvidex.lighthouse.ui.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.base.ViewModelOwner
import app.common.QrCodeAnalyzer
import app.lighthouse.coroutine.onScanResult
import app.scan.ScanResultCallback
import app.ui.hilt.HiltScanCodeFragment
import app.ui.hilt.ScanCodeMenuListener
import com.google.android.material.appbar.MaterialToolbar
import com.pelvidex.lighthouse.entity.team.TeamNameEntity
import com.pelvidex.lighthouse.ui.operator.OperatorActivity
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import com.weltevik.lighthouse.R
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import ui.dialog.MessageDialogFragment

/** 扫码：相机实时识别或识别相册图片；加入团队码确认加入，网页登录码转到确认登录 */
class ScanCodeFragment : HiltScanCodeFragment(R.layout.fragment_scan_code), ViewModelOwner<ScanCodeViewModel>,
    ScanResultCallback {

    /**
     * The view model is shared with the host activity, so other fragments in the same activity see
     * the same scan state.
     */
    override val viewModel: ScanCodeViewModel by activityViewModels()

    /**
     * GetContent yields null when the user backs out of the picker. In that case nothing is
     * decoded.
     */
    private val pictureLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { viewModel.decodeImage(it) }
    }

    /** 读取相册前的权限申请 */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        // Opens the image picker for any image type once the permission request returns.
        pictureLauncher.launch("image/*")
    }

    /**
     * A single thread analyses frames one at a time and in order. It is shut down in onDestroy.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    // Frames are ignored while a result is being handled or a dialog waits for the user.
    @Volatile
    private var paused = false
    /**
     * True only between showJoinDialog and one of its buttons.
     */
    private var dialogShown = false

    override fun onViewReady(savedInstanceState: Bundle?) {
        val view = requireView()
        view.findViewById<MaterialToolbar>(R.id.titleScanCode).apply {
            setNavigationOnClickListener { requireActivity().finish() }
            setOnMenuItemClickListener(ScanCodeMenuListener(this@ScanCodeFragment))
        }
        val previewView = view.findViewById<PreviewView>(R.id.scanPreview)
        // Obtaining the camera provider is asynchronous. The listener runs on the main executor
        // because binding must happen there.
        val providerFuture = ProcessCameraProvider.getInstance(requireContext())
        providerFuture.addListener({
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView.surfaceProvider) }
            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so results
            // never queue up behind a slow decode.
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
                .also { it.setAnalyzer(cameraExecutor, QrCodeAnalyzer(requireContext(), this)) }
            providerFuture.get().run {
                // Unbinding first clears any use cases still bound from an earlier view. The new
                // binding follows viewLifecycleOwner, so the camera stops when the view is
                // destroyed.
                unbindAll()
                bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onResult(result: String, image: ImageProxy) {
        // The frame is closed before the paused check so CameraX can deliver the next frame even
        // when this result is ignored.
        image.close()
        if (paused) return
        paused = true
        // Only the first result after a resume reaches the view model. Later ones return at the
        // paused check until a resume.
        lifecycleScope.launch { viewModel.onScanResult(result) }
    }

    override fun initObserver() {
        // In scanning mode the text is handled inside the app. Otherwise it is returned to the
        // caller as the "data" extra with RESULT_OK, and the activity closes.
        viewModel.inputTextState.observeOnLifecycle { text ->
            if (viewModel.scanning) {
                viewModel.handleScanResult(text)
            } else {
                // 只返回识别结果
                requireActivity().run {
                    setResult(Activity.RESULT_OK, Intent().putExtra("data", text))
                    finish()
                }
            }
        }
        // Scanning resumes on this state only while no join dialog is open.
        viewModel.cameraReadyState.observeOnLifecycle { if (!dialogShown) paused = false }
        viewModel.torchOnState.observeOnLifecycle {
            findNavController().navigate(R.id.toScanCodeInvalid)
        }
        viewModel.scannedCodeState.observeOnLifecycle {
            findNavController().navigate(R.id.toWebLogin, bundleOf("qrcode" to it))
        }
        viewModel.lastQrcodeState.observeOnLifecycle {
            OperatorActivity.start(requireContext(), it)
            requireActivity().finish()
        }
        viewModel.teamNameState.observeOnLifecycle { showJoinDialog(it) }
        // 102005 and 102006 each choose their own title and description. Any other code shows the
        // generic join error with retry text.
        viewModel.resultCodeState.observeOnLifecycle { code ->
            when (code) {
                102005 -> showFailureDialog(R.string.join_team_duplicated, R.string.join_team_duplicated_desc)
                102006 -> showFailureDialog(R.string.team_dissolved, R.string.team_dissolved_desc)
                else -> showFailureDialog(R.string.join_team_error, R.string.join_team_error_and_retry)
            }
        }
    }

    private fun showJoinDialog(entity: TeamNameEntity) {
        // Set before the dialog shows, so a cameraReadyState emission in the meantime cannot
        // restart scanning behind it.
        dialogShown = true
        MessageDialogFragment.Builder().apply {
            title = getString(R.string.confirm_join_team_title)
            message = HtmlCompat.fromHtml(
                getString(R.string.format_join_team_confirm, entity.phone, entity.teamName),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            messageGravity = Gravity.CENTER
            // The positive slot carries Cancel and the negative slot carries Join. Both resume
            // scanning first. Join then sends the team code, or an empty string when the entity
            // has none.
            withPositiveButton(getString(R.string.cancel), listener = { resume() })
            withNegativeButton(getString(R.string.join), R.color.main_color, listener = {
                resume()
                viewModel.joinTeam(entity.teamCode ?: "")
            })
        }.build().show(childFragmentManager, "confirm")
    }

    /**
     * Unlike the join dialog, this dialog does not touch paused. Scanning resumes only when
     * cameraReadyState next emits.
     */
    private fun showFailureDialog(title: Int, desc: Int) {
        MessageDialogFragment.Builder().apply {
            this.title = getString(title)
            message = getString(desc)
            messageGravity = Gravity.CENTER
            withNegativeButton(getString(R.string.known_it))
        }.build().show(childFragmentManager, "failure")
    }

    private fun resume() {
        dialogShown = false
        paused = false
    }

    override fun onDestroy() {
        // Shutting down stops the analysis thread from taking new frames once the fragment is
        // gone.
        cameraExecutor.shutdown()
        super.onDestroy()
    }
}

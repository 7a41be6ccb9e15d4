/*
 * Collects a problem description and up to MAX_PICTURES pictures, then submits them and closes
 * once the view model reports success. Tapping the add tile asks for camera and storage
 * permission, then opens the gallery with the current pictures already selected. The gallery's
 * result replaces the image list, and the size callback of that list shows or hides the add tile.
 * Submission runs FeedbackContinuation in the view model's scope, and each feedbackFlow emission
 * brings the toast and the finish.
 */
package com.pelvidex.lighthouse.ui.mine

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ViewModelOwner
import app.databinding.ActivityFeedbackBinding
import app.lighthouse.core.Picture
import app.lighthouse.coroutine.FeedbackContinuation
import app.mine.di.HiltFeedbackActivityBase
import app.ui.adapter.AddItemAdapter
import app.ui.adapter.ImageAdapter
import com.hjq.toast.ToastUtils
import com.pelvidex.lighthouse.ui.gallery.GalleryActivity
import com.pelvidex.lighthouse.viewmodel.FeedbackViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.launch

/**
 * 意见反馈：问题描述加图片，提交后关闭
 */
class FeedbackActivity : HiltFeedbackActivityBase(), ViewModelOwner<FeedbackViewModel> {

    private val binding by binding<ActivityFeedbackBinding>()

    override val viewModel: FeedbackViewModel by viewModels()

    /** The "add picture" tile, shown while fewer than [MAX_PICTURES] are chosen. */
    private val addAdapter: AddItemAdapter = AddItemAdapter {
        permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE))
    }

    private val imageAdapter: ImageAdapter = ImageAdapter { size ->
        addAdapter.visible = size < MAX_PICTURES
        // Redraws the tile after its flag changes: size 3 hides it, and size 2 shows it again.
        addAdapter.notifyDataSetChanged()
    }

    /** Whatever was granted, the gallery opens with the pictures chosen so far. */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        galleryLauncher.launch(
            Intent(this, GalleryActivity::class.java).putExtra("maxCount", MAX_PICTURES)
                .putParcelableArrayListExtra("selected", ArrayList(pictures()))
        )
    }

    /**
     * Both launchers are registered while the activity is being constructed, which
     * registerForActivityResult requires to happen before the activity starts. A cancelled
     * gallery, or one that returns no "data" list, leaves the pictures unchanged. A returned list
     * replaces them completely, so it must hold every picture to keep, not only the new ones.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        it.data?.getParcelableArrayListExtra<Picture>("data")?.let { chosen -> imageAdapter.submitList(chosen.toMutableList<Any>()) }
    }

    /**
     * Every item is cast to Picture; the list is only ever filled from the gallery's Picture list.
     */
    private fun pictures() = imageAdapter.currentList.map { it as Picture }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleToolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Three columns, with the images placed before the add tile in the ConcatAdapter, so the
        // tile sits after the last picture.
        binding.uploadRecycler.layoutManager = GridLayoutManager(this, 3)
        binding.uploadRecycler.adapter = ConcatAdapter(imageAdapter, addAdapter)
        binding.commitText.setOnClickListener {
            // The text is read at tap time and is not checked for emptiness here. pictures() is
            // read inside the launch, when the coroutine runs.
            val content = binding.problemEditText.text.toString()
            // Runs in the view model's scope, so leaving the page does not cancel the submission.
            viewModel.viewModelScope.launch { FeedbackContinuation(pictures(), viewModel, content).run() }
        }
    }

    override fun initObserver() {
        // Each feedbackFlow emission shows the success toast and closes the page. Collection
        // pauses while the activity is below STARTED.
        lifecycleScope.launchWhenStarted {
            viewModel.feedbackFlow.collect {
                ToastUtils.show(getString(R.string.feedback_successful))
                finish()
            }
        }
    }

    companion object {
        /**
         * Caps both the add tile and the gallery's maxCount extra.
         */
        const val MAX_PICTURES = 3
    }
}

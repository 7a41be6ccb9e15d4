/*
 * Lets the user pick up to maxCount pictures from a paged list and returns the selection to the
 * caller. Pictures passed in under "selected" are preloaded into the adapter's selection, trimmed
 * to maxCount. Paging data from LoadingPagingViewModel is collected into the adapter while the
 * activity is resumed, and the view model's loading channel drives the status wrapper around the
 * list, including an empty view. Tapping the menu item sends the selected pictures back under
 * "data" with RESULT_OK and finishes.
 */
package com.pelvidex.lighthouse.ui.gallery

import android.os.Bundle
import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseActivity
import app.base.ViewModelOwner
import app.common.observePagingLoading
import app.databinding.ActivityGalleryBinding
import app.lighthouse.core.Picture
import com.pelvidex.lighthouse.entity.LoadingStatus
import gallery.TeamListAdapter
import kotlinx.coroutines.flow.collect
import status.StatusViewHelper
import app.lighthouse.coroutine.LoadingPagingViewModel

class GalleryActivity : BaseActivity(), ViewModelOwner<LoadingPagingViewModel> {

    companion object {
        const val defaultIndex = 0
    }

    lateinit var loading: StatusViewHelper.StatusCallback

    // Inflates the binding through its static inflate method and sets it as the content view
    private val binding by lazy {
        (ActivityGalleryBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityGalleryBinding).also { setContentView(it.root) }
    }

    /**
     * Built lazily, so maxCount is read from the intent only when the adapter is first used; the
     * click callback passed to it does nothing.
     */
    val adapter by lazy { TeamListAdapter(maxCount) {} }

    override val viewModel by viewModels<LoadingPagingViewModel>()

    /**
     * Defaults to defaultIndex + 1, which is 1, when the caller passes no maxCount extra.
     */
    val maxCount: Int
        get() = intent.getIntExtra("maxCount", defaultIndex + 1)

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            titleBar.setNavigationOnClickListener {
                finish()
            }

            titleBar.setOnMenuItemClickListener {
                // The chosen pictures go back to the caller.
                setResult(RESULT_OK, Intent().putParcelableArrayListExtra("data", ArrayList(adapter.selectedList)))
                finish()
                // Returning false reports the menu click as not consumed, although the activity is
                // already finishing.
                false
            }

            // 高级加载状态控制
            loading = StatusViewHelper.instance.wrap(galleryList).apply {
                onRetryListener = {
                    adapter.refresh()
                }
            }

            intent.getParcelableArrayListExtra<Picture>("selected")?.apply {
                if (isNotEmpty()) {
                    // For example, five preselected pictures with maxCount 3 keep subList(0, 3),
                    // the first three; an empty or missing list leaves the selection untouched.
                    if (size > maxCount) {
                        adapter.selectedList.addAll(subList(defaultIndex, maxCount))
                    } else {
                        adapter.selectedList.addAll(this)
                    }
                }
            }

            (galleryList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
            galleryList.adapter = adapter
        }
    }

    override fun initObserver() {
        val pagingData = viewModel.pagingData
        // launchWhenResumed suspends collection while the activity is not resumed, so pages are
        // submitted only while it is in front.
        lifecycleScope.launchWhenResumed {
            pagingData.collect {
                adapter.submitData(it)
            }
        }

        val loadingChannel = viewModel.loadingChannel
        // The same channel is handed to observePagingLoading together with the adapter, and is
        // also collected below to update the status view.
        viewModel.observePagingLoading(lifecycleScope, loadingChannel, adapter)

        lifecycleScope.launchWhenResumed {
            loadingChannel.collect { entity ->
                entity.restoreUILoadingState(loading, null)
                // A successful load that leaves the adapter with no items shows the empty view in
                // place of the list.
                if (entity.getState() == LoadingStatus.SUCCESS && adapter.itemCount <= 0) {
                    loading.showEmpty()
                }
            }
        }
    }

}

/*
 * Shows two settings rows fed from the view model's flows, and lets the user open the clean-cache
 * action or the language screen. The view model is taken from the host activity, so when that host
 * is SystemGeneralActivity it is the same SystemGeneralViewModel the activity created. The cache
 * row goes through a settings listener, while the language row navigates through a nav controller
 * found lazily.
 */
package com.pelvidex.lighthouse.ui.mine

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.activityViewModels
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.SystemGeneralViewModel
import com.weltevik.lighthouse.R
import app.base.ViewModelOwner
import app.databinding.FragmentSystemGeneralBinding
import app.mine.di.HiltSystemGeneralFragmentBase
import ui.dialog.BottomOptionsDialog
import app.listener.SettingClickListener

class SystemGeneralFragment : HiltSystemGeneralFragmentBase(R.layout.fragment_system_general),
    ViewModelOwner<SystemGeneralViewModel> {
    private val binding by FragmentBinding(FragmentSystemGeneralBinding::class.java)

    /**
     * Looked up only on the first language click, by which time the fragment sits in its
     * navigation host.
     */
    private val navController by lazy {
        findNavController()
    }

    /**
     * Built when the fragment is constructed, but the clean-cache callback reads viewModel only
     * when clicked, after attachment, so the activity-scoped lookup does not run too early. The
     * first option only shows the confirmation text in a smaller size.
     */
    val itemGroup = BottomOptionsDialog.Builder().apply {
        addOption(R.string.confirm_to_clean_cache, size = 13f)
        addOption(R.string.clean_cache, 15f, R.color.RF8, onClickListener = { viewModel.clearCache() })
    }.build()

    override val viewModel: SystemGeneralViewModel by activityViewModels()

    override fun initObserver() {
        viewModel.languageCodeFlow.observeOnLifecycle {
            binding.tvCacheSize.text = it
        }

        viewModel.currentLanguageState.observeOnLifecycle {
            // A null language state leaves the text view empty.
            binding.tvCurrentLanguage.text = it?.showName
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.apply {
            titleGeneral.setNavigationOnClickListener { activity?.onBackPressed() }
            viewCleanCache.setOnClickListener(SettingClickListener(this@SystemGeneralFragment, 14))
            viewLanguage.setOnClickListener { navController.navigate(R.id.toChangeLanguage) }
        }
    }
}

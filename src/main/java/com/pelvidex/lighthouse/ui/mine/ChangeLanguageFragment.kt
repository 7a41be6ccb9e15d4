/*
 * Shows the selectable languages in a list with dividers and a back button. The list comes from
 * languageListFlow of a SystemGeneralViewModel scoped to the host activity, so other screens of
 * that activity share the same state. Each emitted list is handed to the adapter, and its item
 * clicks go to a LanguageOptionClickHandler built around this fragment.
 */
package com.pelvidex.lighthouse.ui.mine

import app.ui.adapter.LanguageAdapter
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.SystemGeneralViewModel
import com.weltevik.lighthouse.R
import app.base.ViewModelOwner
import app.databinding.LanguageBinding
import app.mine.di.HiltChangeLanguageFragment

class ChangeLanguageFragment : HiltChangeLanguageFragment(
    R.layout.fragment_change_language
), ViewModelOwner<SystemGeneralViewModel> {

    override val viewModel by activityViewModels<SystemGeneralViewModel>()

    private val binding by FragmentBinding(LanguageBinding::class.java)

    private val adapter: LanguageAdapter by lazy {
        LanguageAdapter(LanguageOptionClickHandler(this))
    }

    override fun initObserver() {
        viewModel.languageListFlow.observeOnLifecycle {
            adapter.submitList(it)
        }
    }

    /**
     * The itemAnimator cast expects the RecyclerView's default animator, and turning off its
     * change animations keeps rows from cross-fading when an item is redrawn in place.
     */
    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleLanguage.setNavigationOnClickListener { requireActivity().onBackPressed() }
        (binding.rvLanguage.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.rvLanguage.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ColorDrawable(ContextCompat.getColor(requireContext(), R.color.BE3)))
            })
        binding.rvLanguage.adapter = adapter
    }

}

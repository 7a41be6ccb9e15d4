/*
 * Shows a form for creating or editing a notice, picking the mode from the optional notice
 * navigation argument: null means create, otherwise the fields are prefilled for editing. The
 * commit button hands the original argument and the typed text to a view model shared with the
 * host activity. When that view model's update state emits, the screen closes.
 */
package com.pelvidex.lighthouse.ui.notice

import app.databinding.NoticeOperationBinding
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.viewmodel.NoticeViewModel
import com.weltevik.lighthouse.R
import app.base.ViewModelOwner
import app.notice.di.HiltNoticeOperationFragment
import app.ui.notice.NoticeOperationArgs

class NoticeOperationFragment : HiltNoticeOperationFragment(R.layout.fragment_notice_operation),
    ViewModelOwner<NoticeViewModel> {
    /**
     * Scoped to the activity, so this fragment shares the notice view model instance with other
     * fragments in the same activity.
     */
    override val viewModel: NoticeViewModel by activityViewModels()

    private val binding by FragmentBinding(NoticeOperationBinding::class.java)

    private val args: NoticeOperationArgs by navArgs()

    override fun initObserver() {
        // Any emission closes the screen, whatever value it carries.
        viewModel.noticeUpdatedState.observeOnLifecycle { requireActivity().onBackPressed() }
    }

    override fun onFirstResume() {
        // A null notice selects create mode; a non-null one selects edit mode and copies its title
        // and content into the fields.
        args.notice.let {
            if (it == null) {
                binding.titleNoticeOperation.setTitle(getString(R.string.create_notice))
                binding.btnCommit.text = getString(R.string.commit)
            } else {
                binding.titleNoticeOperation.setTitle(getString(R.string.edit_notice))
                binding.btnCommit.text = getString(R.string.save)

                binding.etNoticeTitle.setText(it.announcementTitle)
                binding.etNoticeContent.setText(it.content)
            }
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.run {
            titleNoticeOperation.setNavigationOnClickListener { findNavController().popBackStack() }

            // Commit is only enabled while both title and content are filled in.
            etNoticeTitle.doAfterTextChanged {
                // Each listener checks its own new text and the other field's current text. For
                // example, title "A" with empty content leaves the button disabled.
                btnCommit.isEnabled =
                    !it.isNullOrBlank() &&
                            !etNoticeContent.text.isNullOrBlank()
            }

            etNoticeContent.doAfterTextChanged {
                btnCommit.isEnabled =
                    !it.isNullOrBlank() &&
                            !etNoticeTitle.text.isNullOrBlank()
            }

            btnCommit.setOnClickListener {
                // The unchanged argument (null when creating) goes along with the text, which is
                // sent as typed, untrimmed.
                viewModel.postNotice(
                    notice = args.notice,
                    title = etNoticeTitle.text.toString(),
                    content = etNoticeContent.text.toString()
                )
            }
        }
    }
}

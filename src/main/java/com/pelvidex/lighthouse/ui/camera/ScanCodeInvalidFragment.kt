/*
 * Shows the invalid-code screen. Its scan-again button dispatches a back press, which returns to
 * the scanner that navigated here.
 */
package com.pelvidex.lighthouse.ui.camera

import android.os.Bundle
import app.base.BaseFragment
import app.databinding.ScanCodeInvalidBinding
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.weltevik.lighthouse.R

/** 无效的二维码：重新扫描回到扫码 */
class ScanCodeInvalidFragment : BaseFragment(R.layout.fragment_scan_code_invalid) {

    val binding: ScanCodeInvalidBinding by FragmentBinding(ScanCodeInvalidBinding::class.java)

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.tvScanAgain.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }
}

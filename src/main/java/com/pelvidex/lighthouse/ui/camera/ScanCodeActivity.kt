/*
 * Hosts a navigation graph for code scanning and keeps a ScanCodeViewModel scoped to this
 * activity. initView copies the boolean "data" intent extra, defaulting to true when absent, into
 * the view model's scanning flag. It then attaches a ScanCodeNavListener built with this activity
 * to the NavHostFragment's controller, so destination changes are reported to it. onPopBack and
 * initObserver have empty bodies.
 */
package com.pelvidex.lighthouse.ui.camera

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.base.ViewModelOwner
import app.databinding.ActivityScanCodeBinding
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
import com.weltevik.lighthouse.R
import app.ui.hilt.HiltBaseActivity
import app.ui.hilt.ScanCodeNavListener

class ScanCodeActivity : HiltBaseActivity(), ViewModelOwner<ScanCodeViewModel> {

    // The binding is inflated through its static inflate(LayoutInflater) method looked up by name
    private val binding by lazy {
        (ActivityScanCodeBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityScanCodeBinding).apply {
            setContentView(root)
        }
    }

    /**
     * viewModels() creates the view model lazily on first access and keeps it across configuration
     * changes.
     */
    override val viewModel: ScanCodeViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            viewModel.scanning = intent.getBooleanExtra("data", true)
            (supportFragmentManager.findFragmentById(R.id.scanCodeContainer) as NavHostFragment)
                .findNavController()
                .addOnDestinationChangedListener(ScanCodeNavListener(this@ScanCodeActivity))
        }
    }

    fun onPopBack() {
    }

    override fun initObserver() {
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}

/*
 * Shows system permissions as switch rows and lets the user change them. Tapping a row that is not
 * selected requests the permission at runtime. Tapping a selected row opens a dialog that leads to
 * the app's settings, and tapping a notification row opens a notification settings dialog. Each
 * request result and each resume calls refreshPermission on the view model. The view model's
 * permissions stream feeds the adapter: the first emission submits the list, and later ones rebind
 * the rows already held.
 */
package com.pelvidex.lighthouse.ui.mine

import android.widget.Switch
import app.binding.view.IntentUtils
import app.bluetooth.list.DeviceAdapter
import androidx.activity.result.contract.ActivityResultContracts
import com.pelvidex.lighthouse.entity.mine.Permission
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import com.pelvidex.lighthouse.entity.mine.MultiplePermissionEntity
import com.pelvidex.lighthouse.entity.mine.NotificationPermissionEntity
import com.pelvidex.lighthouse.entity.mine.PermissionEntity
import com.pelvidex.lighthouse.viewmodel.SystemPermissionViewModel
import com.weltevik.lighthouse.R
import app.databinding.SystemPermissionBinding
import ui.dialog.MessageDialogFragment
import app.mine.di.HiltSystemPermissionFragmentBase
import app.listener.SettingClickListener
import app.base.ViewModelOwner

/**
 * @className: SystemPermissionFragment
 * @description: 系统权限页面 <p>
 */
class SystemPermissionFragment :
    HiltSystemPermissionFragmentBase(R.layout.fragment_system_permission),
    ViewModelOwner<SystemPermissionViewModel> {
    private val binding by FragmentBinding(SystemPermissionBinding::class.java)
    override val viewModel: SystemPermissionViewModel by viewModels()
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    private val permissionAdapter: DeviceAdapter =
        DeviceAdapter { view: Switch, entity: Permission ->
            view.isChecked = entity.selected
            // The switch is set back to the entity's stored state first, so a tap never leaves it
            // flipped by itself. It changes only after a refresh updates the entity and the row is
            // rebound.
            when (entity) {
                is PermissionEntity -> {
                    if (entity.selected) {
                        jumpSettingDialog.show(parentFragmentManager, "setting")
                    } else {
                        // The boolean result of a single request is ignored, and the whole state
                        // is reread instead.
                        singlePermissionLauncher.launch(entity.permission)
                    }
                }
                is MultiplePermissionEntity -> {
                    if (entity.selected) {
                        jumpSettingDialog.show(parentFragmentManager, "setting")
                    } else {
                        // RequestMultiplePermissions takes an array of names, so the entity's
                        // collection is converted to one.
                        multiplePermissionLauncher.launch(entity.permissions.toTypedArray())
                    }
                }
                is NotificationPermissionEntity -> {
                    // Notification rows never trigger a runtime request. Whatever their state,
                    // they only show the notification settings dialog.
                    notificationSettingDialog.show(parentFragmentManager, "notification")
                }
            }
        }

    /**
     * Both launchers are registered in field initializers because registerForActivityResult has to
     * be called before the fragment is started.
     */
    private val singlePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { result ->
            viewModel.refreshPermission()
        }
    private val multiplePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            viewModel.refreshPermission()
        }

    /**
     * Built lazily because getString needs an attached fragment. The one instance is reused on
     * every show, and its settings button starts IntentUtils.appSettingsIntent().
     */
    private val jumpSettingDialog: MessageDialogFragment by lazy {
        MessageDialogFragment.Builder().apply {
            setTitle(getString(R.string.warm_hint))
            message = getString(R.string.jump_setting_hint)
            messageGravity = Gravity.CENTER
            withPositiveButton(getString(R.string.cancel))
            withNegativeButton(getString(R.string.to_setting), R.color.main_color, listener = { startActivity(IntentUtils.appSettingsIntent()) })
        }.build()
    }
    private val notificationSettingDialog: MessageDialogFragment by lazy {
        MessageDialogFragment.Builder().apply {
            setTitle(getString(R.string.warm_hint))
            message = getString(R.string.notification_setting_hint)
            messageGravity = Gravity.CENTER
            withPositiveButton(getString(R.string.cancel))
            withNegativeButton(getString(R.string.to_setting), R.color.main_color, listener = SettingClickListener(this@SystemPermissionFragment, 15))
        }.build()
    }

    override fun onResume() {
        super.onResume()
        // Coming back from a permission prompt or from settings resumes the fragment, so the state
        // is reread here.
        viewModel.refreshPermission()
        // The entries change in place, so the state flow does not emit again: the rows are rebound here.
        permissionAdapter.notifyItemRangeChanged(0, permissionAdapter.itemCount)
    }

    override fun initObserver() {
        viewModel.permissions.observeOnLifecycle {
            // With an empty adapter the list is submitted once. After that, for example with 5
            // rows, every emission rebinds rows 0 to 4 without submitting the list again.
            if (permissionAdapter.itemCount > 0) {
                permissionAdapter.notifyItemRangeChanged(0, permissionAdapter.itemCount)
            } else {
                permissionAdapter.submitList(it)
            }
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleToolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        (binding.permissionList.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.permissionList.adapter = permissionAdapter
    }
}

/*
 * Shows the user's profile, rebinding it on every emission of userFlow. Tapping the root layout
 * opens an avatar menu, and tapping the nickname navigates to the edit screen. Changing the avatar
 * leads to a source menu. A capture first asks for the camera permission and then has the camera
 * write to captureUri. A gallery pick asks for the storage permission and then launches the
 * picker. Both the camera and the picker run through cameraLauncher, whose result is passed to
 * updateAvatar. The launchers are property initializers, so they are registered when the fragment
 * is constructed.
 */
package com.pelvidex.lighthouse.ui.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.binding.view.clickFlow
import app.binding.view.throttleFirst
import app.lighthouse.core.Picture
import app.mine.di.UserInfoMobileOrAvatarClickListener
import app.mine.di.HiltUserInfoFragment
import app.base.ViewModelOwner
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.UserInfoBinding
import com.pelvidex.lighthouse.viewmodel.UserInfoViewModel
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ui.dialog.BottomOptionsDialog
import java.io.File

class UserInfoFragment : HiltUserInfoFragment(R.layout.fragment_user_info),
    ViewModelOwner<UserInfoViewModel> {

    private val binding by FragmentBinding(UserInfoBinding::class.java)

    override val viewModel by activityViewModels<UserInfoViewModel>()

    private val navController by lazy { findNavController() }

    /**
     * Built on first use. The first option chains to photoSourceMenu, and the second delegates to
     * UserInfoMobileOrAvatarClickListener.
     */
    private val avatarMenu: BottomOptionsDialog by lazy {
        BottomOptionsDialog.Builder()
            .addOption(R.string.change_avatar) {
                photoSourceMenu.show(childFragmentManager, "changeAvatar")
            }.addOption(R.string.restore_avatar, onClickListener = UserInfoMobileOrAvatarClickListener(this, 1))
            .build()
    }

    /**
     * registerForActivityResult must be called before the fragment is created, which is why this
     * runs as a field initializer. The result maps each requested permission to whether it was
     * granted.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) {
            // The camera is opened only when the camera permission has been granted.
            if (it[Manifest.permission.CAMERA] == true) {
                // EXTRA_OUTPUT makes the camera write into captureUri instead of returning the
                // image. When the result carries no data uri and is RESULT_OK, cameraLauncher
                // falls back to captureUri.
                cameraLauncher.launch(Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri))
            }
        }

    /**
     * A picked image (a result carrying its uri) or a photo the camera wrote to [captureUri]
     * becomes the new avatar.
     */
    private val cameraLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            (it.data?.data ?: captureUri.takeIf { _ -> it.resultCode == Activity.RESULT_OK })
                ?.let { uri -> viewModel.updateAvatar(Picture("avatar.jpg", uri, 0, 0)) }
        }

    /** The file in filesDir, shared through the app's file provider, that the camera writes to. */
    private val captureUri by lazy {
        // getUriForFile throws IllegalArgumentException unless a provider with this authority
        // covers filesDir. Every capture writes to the same avatar.jpg, so a new photo replaces
        // the previous one.
        FileProvider.getUriForFile(requireContext(), "${requireContext().packageName}.fileprovider",
            File(requireContext().filesDir, "avatar.jpg"))
    }

    val photoSourceMenu: BottomOptionsDialog by lazy {
        BottomOptionsDialog.Builder()
            .addOption(R.string.capture) {
                // The capture goes through permissionLauncher, which opens the camera only when
                // CAMERA is granted.
                permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
            }.addOption(R.string.gallery) {
                galleryLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }.build()
    }

    private val galleryLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) {
            // The picker starts on any outcome of the permission request. It runs through
            // cameraLauncher, where the picked uri arrives as the result data and takes precedence
            // over captureUri.
            cameraLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
        }

    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
        }

    override fun initObserver() {
        // executePendingBindings applies the new user to the views right away instead of at the
        // next frame.
        viewModel.userRepository.userFlow.observeOnLifecycle { user ->
            binding.setUser(user)
            binding.executePendingBindings()
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.titleToolbar.setNavigationOnClickListener {
            navController.navigateUp()
        }
        // Both click flows are launched in the view lifecycle scope, so they stop collecting when
        // the view is destroyed.
        binding.rootLayout.clickFlow().throttleFirst(500).onEach {
            avatarMenu.show(childFragmentManager, "changeAvatar")
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        binding.nicknameContainer.clickFlow().throttleFirst(500).onEach {
            navController.navigate(R.id.toEditUserInfo)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        binding.avatarContainer.setOnClickListener(UserInfoMobileOrAvatarClickListener(this, 0))
    }
}

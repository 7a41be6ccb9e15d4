/*
 * Serves as the click callback for a language entry. It shows a centered confirmation dialog in
 * the fragment's child fragment manager. Once the user confirms, it runs
 * ChangeDisplayLanguageCoroutine with the entry's type in the view model's scope.
 */
package com.pelvidex.lighthouse.ui.mine

import android.view.Gravity
import androidx.lifecycle.viewModelScope
import app.lighthouse.coroutine.ChangeDisplayLanguageCoroutine
import kotlinx.coroutines.launch
import com.pelvidex.lighthouse.entity.mine.LanguageEntity
import com.weltevik.lighthouse.R
import ui.dialog.MessageDialogFragment

class LanguageOptionClickHandler(private val fragment: ChangeLanguageFragment) : (LanguageEntity) -> Unit {

    override fun invoke(entity: LanguageEntity) {
        MessageDialogFragment.Builder()
            .setTitle(fragment.getString(R.string.change_language_title))
            .apply {
                message = fragment.getString(R.string.change_language_desc)
                messageGravity = Gravity.CENTER
            }
            .withNegativeButton(fragment.getString(R.string.confirm_change_language)) {
                fragment.viewModel.viewModelScope.launch { ChangeDisplayLanguageCoroutine(entity.type, fragment.viewModel)() }
            }
            .withPositiveButton(fragment.getString(R.string.cancel))
            .build()
            .show(fragment.childFragmentManager, "changeLanguage")
    }
}

package com.pelvidex.lighthouse.ui.mine

import android.view.Gravity
import com.pelvidex.lighthouse.entity.mine.LanguageEntity
import com.weltevik.lighthouse.R
import ui.dialog.MessageDialogFragment

class LanguageOptionClickHandler(private val fragment: ChangeLanguageFragment) : (LanguageEntity) -> Unit {

    /**
     * The negative button carries the confirm label and the positive button carries cancel, so the
     * button roles are swapped against their captions.
     */
    override fun invoke(entity: LanguageEntity) {
        MessageDialogFragment.Builder()
            .setTitle(fragment.getString(R.string.change_language_title))
            .setMessage(fragment.getString(R.string.change_language_desc))
            .setMessageGravity(Gravity.CENTER)
            .withNegativeButton(fragment.getString(R.string.confirm_change_language)) {
            }
            .withPositiveButton(fragment.getString(R.string.cancel))
            .build()
            .show(fragment.childFragmentManager, "changeLanguage")
    }
}

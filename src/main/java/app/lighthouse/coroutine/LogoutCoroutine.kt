/*
 * Adds a logout handler to the system settings view model.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SystemSettingViewModel

internal fun SystemSettingViewModel.onLogout() {
}

/*
 * Hands the chosen mini application to collectors by emitting it on miniAppEvents, and does
 * nothing else.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity
import com.pelvidex.lighthouse.viewmodel.HomeViewModel

internal suspend fun HomeViewModel.changeTeamIdentity(miniApplicationEntity: MiniApplicationEntity) {
    miniAppEvents.emit(miniApplicationEntity)
}

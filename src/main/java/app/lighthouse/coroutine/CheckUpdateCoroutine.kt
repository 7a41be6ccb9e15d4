/*
 * Emits the returned update entity only when it is present and reports that an update is needed;
 * otherwise emits nothing.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.entity.splash.UpdateEntity
import com.pelvidex.lighthouse.viewmodel.AboutUsViewModel
import app.remote.base.Resource

// 检测更新
internal suspend fun AboutUsViewModel.onCheckUpdate(success: Resource.Success<UpdateEntity>) {
    success.data?.let { if (it.needUpdate()) updateEntity.emit(it) }
}

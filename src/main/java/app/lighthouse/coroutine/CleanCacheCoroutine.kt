/*
 * Deletes the app cache directory tree, then signals completion by emitting true.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.SystemGeneralViewModel
import kotlinx.coroutines.flow.FlowCollector

suspend fun SystemGeneralViewModel.cleanCacheCoroutine(flow: FlowCollector<Boolean>) {
    // 删除缓存目录中的文件
    val cacheDir = appContext.cacheDir
    deleteRecursively(cacheDir)
    // Reached only if deleteRecursively returns without throwing.
    flow.emit(true)
}

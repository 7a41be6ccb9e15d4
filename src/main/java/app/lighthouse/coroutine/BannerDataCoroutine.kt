/*
 * Receives the banner Loading resource and returns at once, ignoring it.
 */
package app.lighthouse.coroutine

import app.remote.base.Resource
import com.pelvidex.lighthouse.viewmodel.HomeViewModel

suspend fun HomeViewModel.bannerDataCoroutine(resource: Resource.Loading<*>) {
    // 此状态无需处理
}

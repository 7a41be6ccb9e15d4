/*
 * Checks a response's term version against the one kept in MMKV, saving the first one seen and
 * announcing newer ones.
 */
package app.lighthouse.coroutine

import com.pelvidex.lighthouse.entity.home.ProtocolVersionEntity
import com.pelvidex.lighthouse.viewmodel.HomeViewModel
import com.tencent.mmkv.MMKV
import app.remote.base.Resource

internal suspend fun HomeViewModel.HomeProtocolVersionJob(result: Resource.Success<ProtocolVersionEntity>) {
    val oldVersion: Int = MMKV.defaultMMKV().decodeInt("protocolVersion", -1)
    // A missing body counts as version 1.
    val newProtocolVersion = result.data?.termVersion ?: 1
    when {
        oldVersion < 0 -> {
            if(newProtocolVersion>=0){
                MMKV.defaultMMKV().encode("protocolVersion", newProtocolVersion)
            }
        }
        // For example, stored 3 and received 5 emits 5, but 5 is not stored here; an equal or
        // lower version does nothing.
        newProtocolVersion> oldVersion -> {
            unreadCountEvents.emit(newProtocolVersion)
        }
    }
}

/*
 * Backs a general settings screen: it measures the app cache directory off the main thread, offers
 * cache clearing, and builds the language choice list from the code stored under the "language"
 * key in the default MMKV store. Each job is a cold flow that does its work on Dispatchers.IO and
 * then writes its result into a MutableStateFlow from viewModelScope. The public read-only flows
 * mirror those two holders. Both loads start from init and run concurrently, so their completion
 * order is not fixed.
 */
package com.pelvidex.lighthouse.viewmodel

import android.app.Application
import android.text.format.Formatter
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.lighthouse.coroutine.cleanCache
import app.lighthouse.coroutine.cleanCacheCoroutine
import app.lighthouse.coroutine.cleanCacheErrorCoroutine
import com.pelvidex.lighthouse.entity.mine.LanguageEntity
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import util.LanguageUtil

class SystemGeneralViewModel(application: Application) : BaseViewModel(application) {

    val languageCode = MutableStateFlow<String?>(null)

    /**
     * Holds the list built by languageList; it stays empty until that job emits, and
     * languageListFlow is its read-only view.
     */
    val languages = MutableStateFlow<List<LanguageEntity>>(emptyList())

    /** 格式化后的缓存大小 */
    val languageCodeFlow = languageCode.asStateFlow()

    val languageListFlow = languages.asStateFlow()

    /**
     * Emits the first entry marked selected, or null while the list is empty or nothing is
     * selected. As a mapLatest flow it is cold, so each collector runs its own mapping.
     */
    val currentLanguageState = languageListFlow.mapLatest { list -> list.firstOrNull { it.selected } }

    /**
     * Both calls return at once, because each only launches a flow in viewModelScope.
     */
    init {
        calCacheSize()
        languageList()
    }

    fun calCacheSize() {
        flow {
            val context = appContext
            val cacheDir = context.cacheDir
            val cacheSize = getFileSize(cacheDir)
            emit(Formatter.formatFileSize(context, cacheSize))
        }
            .flowOn(Dispatchers.IO)
            .catch {
                // A failure while walking the cache or formatting its size becomes a message on
                // compressMessageChannel, and no state is written in that case.
                compressMessageChannel.emit(appContext.getString(R.string.calc_cache_error))
            }
            .onEach { languageCode.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Deletes the files under the cache directory on the IO dispatcher; success reports and
     * measures the cache again, a failure only reports.
     */
    fun clearCache() {
        flow { cleanCacheCoroutine(this) }
            .flowOn(Dispatchers.IO)
            .catch { cleanCacheErrorCoroutine() }
            .onEach { cleanCache() }
            .launchIn(viewModelScope)
    }

    /**
     * Walks the tree depth first and deletes only regular files; directories, including the
     * starting one, are traversed but not removed. A directory whose listFiles returns null is
     * skipped, and the result of each delete is not checked.
     */
    fun deleteRecursively(file: File) {
        if (file.isFile) {
            file.delete()
        } else if (file.isDirectory) {
            file.listFiles()?.forEach { deleteRecursively(it) }
        }
    }

    /**
     * Sums byte lengths recursively. A missing path, an entry that is neither a file nor a
     * directory, or an unreadable directory counts as 0. For example, a directory holding files of
     * 100 and 250 bytes plus a subfolder with one 50-byte file yields 400.
     */
    fun getFileSize(file: File): Long {
        if (!file.exists()) {
            return 0
        }
        return if (file.isFile) {
            file.length()
        } else if (file.isDirectory) {
            file.listFiles()?.map { getFileSize(it) }?.sum() ?: 0
        } else {
            0
        }
    }

    fun languageList() {
        flow {
            // decodeString yields null when no code is stored, which is what marks the
            // follow-system entry as selected below.
            val mmkv = MMKV.defaultMMKV()!!
            val currentCode = mmkv.decodeString("language")
            val codes = LanguageUtil.languageCodes
            // Example: with codes en and zh and stored code zh, this gives en (not selected) and
            // zh (selected), both enabled.
            val list = codes.map { code ->
                LanguageEntity(
                    type = code,
                    showName = LanguageUtil.displayName(appContext, code),
                    enable = true,
                    selected = currentCode == code
                )
            }.toMutableList()

            // 跟随系统项：只有系统语言在支持列表内才可选
            val systemCode = LanguageUtil.systemLanguageCode()
            val systemStr = LanguageUtil.displayName(appContext, systemCode)
            val systemSupported = codes.contains(systemCode)
            val followSystem = LanguageEntity(
                type = null,
                showName = appContext.getString(R.string.follow_system, systemStr),
                selected = currentCode == null,
                enable = systemSupported
            )
            // Index 0 puts follow-system first, so the example above becomes follow-system, en,
            // zh; its null type stands for having no stored code.
            list.add(0, followSystem)

            emit(list)
        }
            .flowOn(Dispatchers.IO)
            .onEach { languages.value = it }
            .launchIn(viewModelScope)
    }

}

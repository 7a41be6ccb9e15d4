package app.lighthouse.coroutine

import android.app.Application
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.LoadingEntityStore
import app.common.getOrCreateEntity
import app.usercenter.MineInfoFlow
import app.usercenter.UploadCrashContentFlow
import app.usercenter.UserCenterModel
import com.pelvidex.lighthouse.entity.LoadingEntity
import com.pelvidex.lighthouse.entity.mine.UserEntity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import java.util.HashMap

/**
 * 应用程序全局 ViewModel，负责获取用户信息与加载态管理。
 *
 * 该 ViewModel 同时实现了 LoadingEntityStore 接口。
 *
 * 主要职责：
 * - 获取和维护用户信息状态（userState）
 * - 提供加载事件流（loadingEvents）
 * - 提供加载实体映射表（loadingEntities）
 */
class ApplicationViewModel(
    val repository: UserCenterModel,
    application: Application
) : BaseViewModel(application), LoadingEntityStore {
    /**
     * 用户状态的可变 StateFlow，用于存储用户信息。
     * 初始值为一个新创建的 UserEntity 对象。
     */
    private val userState = MutableStateFlow(UserEntity())

    /**
     * 加载事件的可变 SharedFlow。
     * 缓冲区大小设为 0，默认缓冲策略为 SUSPEND（满时挂起）。
     */
    private val loadingEvents = MutableSharedFlow<LoadingEntity>(replay = 0)

    /**
     * 用户状态的只读版本，作为只读 StateFlow 暴露给外部使用。
     */
    val userFlow = userState.asStateFlow()
    /**
     * One map shared by every flow this store tracks; getEntityMap hands out the live map, not a
     * copy.
     */
    private val loadingEntities: HashMap<Int, LoadingEntity> = HashMap()

    /**
     * Callers mutate this same instance, so entities added elsewhere are visible to
     * getOrCreateEntity.
     */
    override fun getEntityMap(): HashMap<Int, LoadingEntity> {
        return loadingEntities
    }

    /**
     * 根据指定的 SharedFlow 获取对应的加载实体。
     * 委托给 getOrCreateEntity 实现。
     *
     * @param flow 关联的 SharedFlow 对象。
     * @return 对应的 LoadingEntity 对象。
     */
    override fun getEntity(flow: MutableSharedFlow<*>): LoadingEntity {
        // Repeated calls with the same flow are expected to return the same entity, keyed through
        // the map above.
        return getOrCreateEntity(flow)
    }

    /**
     * Fetches the user again and waits for it, for a caller that needs the current team at once
     * (as right after creating one); null when the server gives no user.
     */
    suspend fun fetchUser(): UserEntity? = MineInfoFlow(repository)().data?.also { userState.emit(it) }

    /**
     * 获取用户信息。
     *
     * 该方法通过仓库层异步获取用户的详细信息，并使用 observeLoading 方法处理加载状态。
     */
    fun fetchUserInfo() {
        // 使用 observeLoading 处理加载状态
        transformResource(
            repository.dataFlow { MineInfoFlow(repository)() }
        ).observeLoading(loadingEvents).launchFlow {
            // 仅在返回数据不为空时更新用户信息
            val data = it.data
            // A null payload leaves the previous user untouched instead of clearing it, so a
            // failed refresh keeps stale data.
            if (data != null) {
                // Emitting an equal UserEntity does not notify collectors, since StateFlow drops
                // values equal to the current one.
                userState.emit(data)
            }
        }
    }

    /**
     * 上传崩溃日志（CrashHandler 收集的内容），附带 app 版本、系统版本与手机品牌。
     *
     * Runs in this view model's scope, so the upload outlives any screen; the request itself runs
     * on the repository's dispatcher, not on the crashed thread.
     */
    fun uploadCrashContentToServer(content: String) {
        val appVersion = appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
        transformResource(
            repository.dataFlow {
                UploadCrashContentFlow(appVersion, Build.VERSION.SDK_INT.toString(), Build.BRAND, content, repository)()
            }
        ).launchIn(viewModelScope)
    }
}

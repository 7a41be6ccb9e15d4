/*
 * Supplies shared ViewModel plumbing: toast and message streams, a countdown published through a
 * state flow, a wrapper that turns ApiResponse flows into Resource states with localized error
 * text, and an extension that routes those states to callbacks in viewModelScope. Picture upload
 * copies content URIs into cache temp files, compresses them with Luban, uploads each through
 * UserCenterModel and reports progress and errors on the message channels. String lookups and file
 * access go through the lazily fetched Application.
 */
package app.base

import android.app.Application
import androidx.annotation.StringRes
import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.mine.UploadEntity
import com.weltevik.lighthouse.R
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.remote.base.ApiException
import app.remote.base.Resource
import app.lighthouse.core.Picture
import state.LoginState
import app.usercenter.UserCenterModel
import app.usercenter.uploadImageFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import top.zibin.luban.Luban
import java.io.File
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException

/**
 * 基础的viewmodel
 */
abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Has no replay or buffer, so emit suspends until current subscribers take the value, and a
     * value emitted with no subscriber is lost; the two message channels below behave the same.
     */
    val toastChannel = MutableSharedFlow<LoginState>()
    val toastEvents = toastChannel.asSharedFlow()

    /**
     * 获取倒计时时间
     */
    fun startCountdown(seconds: Int = 60) {
        // Zero or negative input starts nothing and leaves any running countdown going.
        if (seconds > 0) {
            // Cancelling first means only one countdown writes progressState at a time.
            compressJob?.cancel()
            // For seconds = 3 this emits 3, 2, 1, 0 one second apart, then waits one more second
            // before the job ends.
            compressJob = (seconds downTo 0).asFlow()
                .onEach {
                    progressState.emit(it)
                    delay(1000)
                }
                .flowOn(Dispatchers.Default)
                .launchIn(viewModelScope)
        }
    }

    private val applicationLazy: Application by lazy { getApplication() }

    val compressMessageChannel = MutableSharedFlow<String?>()
    val uploadMessageChannel = MutableSharedFlow<String?>()

    val compressMessages = compressMessageChannel.asSharedFlow()
    /**
     * A value followed by another within 50 ms is dropped, so the compress notice sent just before
     * the upload notice may never reach collectors.
     */
    val uploadMessages = uploadMessageChannel.debounce(50)

    /**
     * Stays null until the first countdown, then keeps the last number, which is 0 once a
     * countdown finishes.
     */
    val progressState = MutableStateFlow<Int?>(null)
    val progress = progressState.asStateFlow()

    /**
     * Runs a request flow: while it loads, [resId]'s text is the loading message; when it
     * completes the message is cleared after [onEmpty]; errors go to [onError], successes to
     * [onSuccess].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> Flow<Resource<T>>.launchFlow(
        @StringRes resId: Int = 0,
        onError: suspend (Resource.Error<T>) -> Unit = { compressMessageChannel.emit(it.key) },
        onEmpty: suspend () -> Unit = { },
        onSuccess: suspend (Resource.Success<T>) -> Unit
    ): Job {
        // The callbacks are cast to Any-typed forms so one collector type serves every T.
        val collector = ResourceDataCollector(
            onSuccess as suspend (Resource.Success<Any>) -> Unit, resId, this@BaseViewModel,
            onError as suspend (Resource.Error<Any>) -> Unit, onEmpty
        )
        // Collection starts at once and is cancelled with the ViewModel; the returned Job lets a
        // caller stop it earlier.
        return onEach { collector(it as Resource<Any>) }.launchIn(viewModelScope)
    }

    /**
     * Returns null when no picture was copied and an empty list when compression fails. Otherwise
     * it returns one UploadEntity per upload finished before any failure, in completion order
     * because flatMapMerge runs uploads concurrently.
     */
    suspend fun compressAndUploadPicture(
        userModel: UserCenterModel,
        userId: String,
        pictures: List<Picture>,
    ): List<UploadEntity>? {
        // 压缩图片
        uploadMessageChannel.emit(appContext.getString(R.string.compress_picture))
        // copy each picture into a temp file in the cache dir
        val tempFileList = pictures.asFlow()
            .map { picture ->
                val ext = picture.name.split(".").last()
                // createTempFile adds its own unique part after this prefix, so copies made in the
                // same millisecond still get distinct files.
                val fileName = System.currentTimeMillis().toString()
                val tempFile =
                    File.createTempFile(
                        fileName,
                        ".$ext",
                        applicationLazy.cacheDir
                    )
                // If the resolver returns null, the temp file is kept but stays empty.
                applicationLazy.contentResolver.openInputStream(picture.fileUri)
                    ?.use { inputStream ->
                        tempFile.writeBytes(inputStream.readBytes())
                    }
                tempFile
            }.catch {
                // An error ends the copy flow, so only files copied before it go on; the null
                // clears the upload notice.
                compressMessageChannel.emit(appContext.getString(R.string.compress_error))
                uploadMessageChannel.emit(null)
            }.flowOn(Dispatchers.IO)
            .toList()
        if (tempFileList.isEmpty()) {
            return null
        }
        return flow {
            // get() runs the compression on the IO dispatcher and returns the resulting files as
            // one list.
            emit(Luban.with(applicationLazy).ignoreBy(200).load(tempFileList).get())
        }.catch {
            compressMessageChannel.emit(appContext.getString(R.string.compress_error))
        }.flowOn(Dispatchers.IO)
            .flatMapMerge { it.asFlow() }
            .flatMapMerge { file ->
                // 上传图片
                userModel.dataFlow { uploadImageFlow(file, userId, userModel) }.map { it.data ?: UploadEntity() }
            }.catch {
                // A failed upload stops the remaining ones; results gathered before it are still
                // returned.
                compressMessageChannel.emit(appContext.getString(R.string.upload_picture_error))
            }.onStart {
                // This onStart sits after the compression step, so the upload notice goes out
                // before Luban starts.
                uploadMessageChannel.emit(appContext.getString(R.string.upload_picture_and_wait))
            }.onCompletion {
                // Runs after success or failure, deleting the copied temp files and clearing the
                // upload notice.
                tempFileList.forEach { it.delete() }
                uploadMessageChannel.emit(null)
            }.toList()
    }

    val appContext: Application
        get() = applicationLazy

    /**
     * 转换Resource
     */
    fun <T> transformResource(source: Flow<ApiResponse<T>>): Flow<Resource<T>> {
        // A successful source yields Loading, one Success per ApiResponse, then Empty. For
        // example, a SocketTimeoutException is an InterruptedIOException and maps to
        // exception_timeout, while ApiException and unlisted types keep their own message, which
        // may be null.
        return flow {
            // onCompletion sits before catch, so on failure Empty is emitted first and Error after
            // it; collectors must not treat Empty as the last item.
            source.onStart {
                this@flow.emit(Resource.Loading())
            }.onCompletion {
                this@flow.emit(Resource.Empty())
            }.catch { e ->
                val application = appContext
                // 网络超时、数据解析错误、网络连接错误
                this@flow.emit(
                    Resource.Error(
                        when (e) {
                            is InterruptedIOException, is SocketException ->
                                application.getString(R.string.exception_timeout)

                            is com.google.gson.JsonParseException, is ParseException, is JSONException ->
                                application.getString(R.string.exception_parse)

                            is ConnectException, is UnknownHostException ->
                                application.getString(R.string.exception_net)

                            is ApiException -> e.message

                            else -> e.message
                        }
                    )
                )
            }.collect { response ->
                emit(Resource.Success(code = response.code, key = response.msg, data = response.data))
            }
        }
    }

    /**
     * Holds the running countdown so the next startCountdown call can cancel it; it is not cleared
     * when the countdown ends.
     */
    var compressJob: Job? = null
}

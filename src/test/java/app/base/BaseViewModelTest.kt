/*
 * Checks that launchFlow brackets each request with its loading text on uploadMessageChannel. The
 * text is followed by null, so the loading always ends. A failure reaches onError as a message
 * key, and a success reaches the data callback.
 */
package app.base

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.pelvidex.lighthouse.entity.ApiResponse
import com.weltevik.lighthouse.R
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    class Vm(application: Application) : BaseViewModel(application) {
        val errors = mutableListOf<String?>()
        val data = mutableListOf<Any?>()

        /**
         * Records what each callback receives, so the test can see which path a response took.
         */
        fun request(source: Flow<ApiResponse<String>>) =
            transformResource(source).launchFlow(R.string.compress_picture, onError = { errors += it.key }) { data += it.data }
    }

    @Test
    fun aRequestShowsItsLoadingTextThenClearsItAndReportsWhatWentWrong() {
        val vm = Vm(RuntimeEnvironment.getApplication())
        val messages = mutableListOf<String?>()
        // Collects from the start, so both the loading text and the clearing null are captured.
        vm.viewModelScope.launch { vm.uploadMessageChannel.collect { messages += it } }

        // A lookup failure comes back as the network-failure text, not as the raw exception.
        vm.request(flow { throw UnknownHostException() })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("正在压缩图片…", null), messages)
        assertEquals(listOf("网络连接失败，请检查网络"), vm.errors)

        // Code 1000 counts as success here, so its data reaches the callback and no new error is
        // added.
        vm.request(flowOf(ApiResponse(1000, "ok", "灯塔团队")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("正在压缩图片…", null, "正在压缩图片…", null), messages)
        assertEquals(listOf("灯塔团队"), vm.data)
        assertEquals(1, vm.errors.size)
    }
}

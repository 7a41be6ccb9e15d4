package app.lighthouse.coroutine

import android.content.Intent
import androidx.core.content.FileProvider
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.io.FileOutputStream

/**
 * FileShareFlow 协程流扩展
 *
 * 本文件定义了一个自定义的 Flow 流，用于处理文件数据的持久化存储和跨应用分享功能。
 * 主要功能是将从上游流接收到的字节数组数据保存到本地文件，
 * 然后通过 FileProvider 生成可供其他应用访问的 Intent，以便分享文件。
 *
 * @param receiver 上游流，提供待处理的字节数组数据
 * @param scope 浏览器视图模型，用于获取应用上下文
 * @param name 目标文件名
 */
class FileShareFlow(
    private val receiver: Flow<ByteArray>,
    private val scope: BrowserViewModel,
    private val name: String
) : Flow<Intent> {

    /**
     * 收集流数据的核心方法
     *
     * 从上游流接收到字节数组数据后，执行以下操作：
     * 1. 在应用私有目录下创建或覆盖指定名称的文件
     * 2. 将字节数组数据写入文件
     * 3. 获取文件的 Content URI（通过 FileProvider）
     * 4. 获取文件的 MIME 类型
     * 5. 构建并发送分享 Intent
     *
     * @param collector Flow 收集器，用于发送处理后的 Intent
     * @throws NullPointerException 当文件写入失败时抛出
     */
    override suspend fun collect(collector: FlowCollector<Intent>) {
        // Each upstream array produces one file write and one Intent; every array reuses the same
        // file name, so each write replaces the previous file.
        receiver.collect(FileShareCollector(collector, scope, name))
    }

    /**
     * 内部 Collector 实现类
     *
     * 负责实际的字节数组到文件的转换，以及生成分享所需的 Intent。
     * 该类会在应用私有目录下创建文件，并通过 FileProvider 提供 URI，
     * 使得文件可以被其他应用访问。
     *
     * @param downstream 下游 Flow 收集器，用于发送最终的 Intent
     * @param scope 视图模型，用于获取应用上下文和文件目录
     * @param name 目标文件名
     */
    private class FileShareCollector(
        private val downstream: FlowCollector<Intent>,
        private val scope: BrowserViewModel,
        private val name: String
    ) : FlowCollector<ByteArray> {

        /**
         * 处理每个接收到的字节数组数据
         *
         * 执行流程：
         * 1. 获取应用数据目录下的指定文件
         * 2. 如果文件已存在则先删除，确保数据干净
         * 3. 创建新文件并写入数据
         * 4. 生成 Content URI 并获取 MIME 类型
         * 5. 构建分享 Intent 并发送到下游
         *
         * @param value 要保存的字节数组数据
         * @throws NullPointerException 当文件写入失败或文件无效时抛出
         */
        override suspend fun emit(value: ByteArray) {
            // 获取应用的数据目录
            val appDirectory = scope.appContext.filesDir

            // 删除已存在的旧文件后重新创建
            val file = File(appDirectory, name).also {
                // Removing first means a shorter payload cannot leave trailing bytes from an older
                // file.
                if (it.exists()) {
                    it.delete()
                }
                // The return value is ignored; the checks below catch a file that was not created.
                it.createNewFile()
            }

            // 检查文件是否可写，并写入字节数组数据
            val ok = if (file.exists() && file.isFile && file.canWrite()) {
                // use closes the stream even if write throws, so the file handle is not leaked.
                FileOutputStream(file).use {
                    it.write(value)
                }
                true
            } else null
            // Missing, non-regular or unwritable files abort the flow with this exception before
            // any Intent is sent.
            if (ok == null) throw NullPointerException()

            // 通过 FileProvider 获取文件的 Content URI
            val uri = FileProvider.getUriForFile(
                scope.appContext,
                "${scope.appContext.packageName}.fileprovider",
                file
            )

            // 获取文件的 MIME 类型
            val type = scope.appContext.contentResolver.getType(uri)

            // 构建分享 Intent
            val intent = Intent()
            // ACTION_SEND with EXTRA_STREAM is the standard single-file share form.
            intent.setAction(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // setType keeps the extras set above; type may be null if the resolver cannot tell the
            // MIME type.
            intent.setType(type)
            // 授予读取权限（临时权限）
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // 发送 Intent 到下游
            downstream.emit(intent)
        }
    }
}

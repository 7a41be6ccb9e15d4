/*
 * Collects a crash report when an uncaught exception arrives: time, app version name, SDK level,
 * brand and model, then one line per stack frame. The text goes to the application view model's
 * upload call, then the thread waits one second and the process exits with status -1.
 */
package crash.reporter

import android.os.Build
import di.AppEntryPoint
import app.camera.quirk.AppContext
import dagger.hilt.EntryPoints
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

/**
 * 异常捕捉类, 发生异常时收集版本、机型与堆栈信息并提交, 随后退出进程
 */
object CrashHandler : Thread.UncaughtExceptionHandler {

    /**
     * Looked up lazily, so the Hilt entry point on the application context is only resolved once a
     * crash happens.
     */
    private val appLazy = lazy {
        EntryPoints.get(AppContext.getApplication().applicationContext, AppEntryPoint::class.java)
            .applicationViewModel()
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        val appViewModel = appLazy.value
        val stringBuilder = StringBuilder()
        val currentTime = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault()).format(Date())
        stringBuilder.appendLine("崩溃时间:$currentTime")
        stringBuilder.appendLine("app版本:" + AppContext.getApplication()
            .packageManager.getPackageInfo(AppContext.getApplication().packageName, 0).versionName)
        stringBuilder.appendLine("系统版本:" + Build.VERSION.SDK_INT)
        stringBuilder.appendLine("手机型号:" + Build.BRAND + " " + Build.MODEL)
        val stackTrace = e.stackTrace
        for (errorMessage in stackTrace) {
            stringBuilder.appendLine(errorMessage)
        }
        val content = stringBuilder.toString()
        appViewModel.uploadCrashContentToServer(content)
        Thread.sleep(1000L)
        exitProcess(-1)
    }

}

/*
 * Builds and decorates Intents. The flag helpers add flags to the caller's Intent in place and
 * return the same object for chaining. The settings and store factories fall back to a broader
 * target when no activity resolves the first choice. The top-level extensions just delegate to the
 * object.
 */
package app.binding.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.net.toUri
import app.camera.quirk.AppContext

object IntentUtils {
    fun withNewTask(intent:Intent):Intent{
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    fun withNewTaskClearTask(intent:Intent):Intent{
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Together with NEW_TASK, CLEAR_TASK empties the target task first, so the started
        // activity becomes the only one in it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        return intent
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun appSettingsIntent():Intent{
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = "package:${AppContext.getApplication().packageName}".toUri()
        // When nothing handles the details screen for this package, switch to the general settings
        // screen and drop the package URI, which that screen does not use.
        if (intent.resolveActivity(AppContext.getApplication().packageManager) == null){
            intent.action = Settings.ACTION_SETTINGS
            intent.data = null
        }
        return intent
    }

    /**
     * 打开应用商店，无法解析时改用 fallbackUrl
     */
    fun marketIntent(context:Context,fallbackUrl:String):Intent{
        val intent = Intent()
        intent.apply {
            action = Intent.ACTION_VIEW
            val manufacturer = Build.BRAND
            //默认 market 协议
            data = "market://details?id=${context.packageName}".toUri()
            // 华为 HUAWEI
            if ("HUAWEI".equals(manufacturer, ignoreCase = true)) {
                setPackage("com.huawei.appmarket")
            }

            // 小米 XIAOMI
            if ("XIAOMI".equals(manufacturer, ignoreCase = true)) {
                setPackage("com.xiaomi.market")
            }

            // OPPO
            if ("OPPO".equals(manufacturer, ignoreCase = true)) {
                setPackage(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        "com.heytap.market"
                    } else {
                        "com.oppo.market"
                    }
                )
            }

            // VIVO
            if ("VIVO".equals(manufacturer, ignoreCase = true)) {
                setPackage("com.bbk.appstore")
                data = "vivomarket://details?id=${context.packageName}".toUri()
            }
        }
        // If the pinned store or scheme resolves to nothing, clear the package and view
        // fallbackUrl instead, so any handler of that URL can open it.
        if (intent.resolveActivity(context.packageManager) == null){
            intent.setPackage(null)
            intent.data = fallbackUrl.toUri()
        }
        return intent
    }

    fun withTaskFlags(intent: Intent):Intent{
        //将要跳转的Activity，如果在栈顶，则复用。
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        //将要跳转的Activity，如果已经存在栈中，则会将它上面的所有activity清除，将它置于栈顶。
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return intent
    }

    fun withFlag(intent:Intent):Intent{
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        return intent
    }
}

// The same flags as extension calls, the form most callers use.
fun Intent.withNewTask() = IntentUtils.withNewTask(this)

fun Intent.withNewTaskClearTask() = IntentUtils.withNewTaskClearTask(this)

fun Intent.withTaskFlags() = IntentUtils.withTaskFlags(this)

fun Intent.withFlag() = IntentUtils.withFlag(this)

package ui.context

import android.content.Context
import common.wrap
import di.AppScope

object ServiceLocator {

    /**
     * Always resolves through the application context, so no Activity context is held by the
     * scope.
     */
    @JvmStatic
    fun <T> getService(
        context: Context,
        serviceClass: Class<T>
    ): T = AppScope.get(context.applicationContext.wrap(), serviceClass)
}

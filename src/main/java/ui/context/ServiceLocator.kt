/*
 * Gets a Hilt entry point of the given class from the application behind any Context it is passed.
 */
package ui.context

import android.content.Context
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

object ServiceLocator {

    @JvmStatic
    fun <T> getService(
        context: Context,
        serviceClass: Class<T>
    ): T = EntryPoints.get(Contexts.getApplication(context.applicationContext), serviceClass)
}

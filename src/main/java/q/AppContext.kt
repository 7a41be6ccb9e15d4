package q

import android.app.Application
import android.content.Context

/**
 * The app-context accessor UserEntity reads its strings through. LighthouseApplication sets
 * application at start. The same accessor also stands, merged with camera code, in
 * app/camera/quirk/AppContext.java (application / getApplication()); once that file is in, its
 * callers and this one should meet in one class.
 */
object AppContext {
    lateinit var application: Application

    @JvmStatic
    fun context(): Context = application
}

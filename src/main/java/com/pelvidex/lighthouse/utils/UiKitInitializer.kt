/*
 * Startup initializer with no dependencies that sets process-wide UI defaults. It builds a Coil
 * ImageLoader and installs it as the global loader, then registers the default initializer and
 * header creator used by every SmartRefreshLayout. Any loader obtained from Coil before this runs
 * is not the one built here.
 */
package com.pelvidex.lighthouse.utils

import android.content.Context
import android.os.Build
import androidx.startup.Initializer
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class UiKitInitializer : Initializer<Unit> {

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context) {
        val builder = ImageLoader.Builder(context)

        builder.components {
            // From API 28 on, animated images decode through the platform ImageDecoder; older
            // versions fall back to Coil's own GifDecoder.
            add(if (Build.VERSION.SDK_INT >= 28) ImageDecoderDecoder.Factory() else GifDecoder.Factory())
        }
        // A 100 ms fade when a loaded image replaces what was shown before.
        builder.crossfade(100)
        // Lets Coil use 16-bit RGB_565 bitmaps for images without alpha, which halves their
        // memory.
        builder.allowRgb565(true)
        val imgLoader = builder.build()
        Coil.setImageLoader(imgLoader)
        //设置全局下拉刷新样式
        SmartRefreshLayout.setDefaultRefreshInitializer { _, layout ->
            //全局设置
            layout.setEnableAutoLoadMore(false)
            layout.setEnableOverScrollBounce(true) //开启越界回弹功能
        }
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { headerContext, _ ->
            ClassicsHeader(headerContext)
        }
    }
}

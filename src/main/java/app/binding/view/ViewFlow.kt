/*
 * Turns a View's clicks into a Flow, and rate-limits any flow so that only the first item in each
 * time window passes through.
 */
package app.binding.view

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

/**
 * 点击事件流
 */
fun View.clickFlow(): Flow<View> = callbackFlow {
    if (isAttachedToWindow){
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                setOnClickListener(null)
            }
        })
    }else{
        setOnClickListener(null)
    }
    // Each click is sent without suspending; when collection ends, awaitClose clears the listener.
    setOnClickListener { trySend(it) }
    awaitClose { setOnClickListener(null) }
}

/**
 * 在 windowDuration 毫秒内只发射第一个值
 */
fun <T> Flow<T>.throttleFirst(windowDuration: Long = 1000L): Flow<T> = flow {
    var lastEmitTime = 0L
    collect { upstream ->
        val currentTime = System.currentTimeMillis()
        // An item passes only when more than windowDuration ms have passed since the last emitted
        // item; with the default of 1000, items at 5000, 5800 and 6001 ms give 5000 and 6001.
        val mayEmit = currentTime - lastEmitTime > windowDuration
        if (mayEmit) {
            lastEmitTime = currentTime
            emit(upstream)
        }
    }
}

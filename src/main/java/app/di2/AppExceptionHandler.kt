/*
 * A coroutine context element that acts as a CoroutineExceptionHandler whose handling does
 * nothing.
 */
package app.di2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutines find a handler by CoroutineExceptionHandler.Key, so any other key leaves this element
 * unused.
 */
class AppExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
  // Uncaught coroutine exceptions are deliberately ignored.
  override fun handleException(context: CoroutineContext, exception: Throwable) = Unit
}

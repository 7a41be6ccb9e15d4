/*
 * Runs the given block when invoked; the FlowCollector argument is accepted but unused.
 */
package app.base

import kotlinx.coroutines.flow.FlowCollector

class ResourceFallbackCollector(private val block: suspend () -> Unit) {
    suspend operator fun invoke(fallbackScope: FlowCollector<*>) {
        block()
    }
}

package app.lighthouse.coroutine

import kotlinx.coroutines.flow.FlowCollector

internal class ScanGunErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {
    /**
     * Swallowing the error ends the scan flow quietly instead of failing the collector.
     */
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        // Errors of the scan gun device scan are ignored
    }
}

package app.lighthouse.coroutine

internal class ScanClassicDeviceErrorCoroutine {
    /**
     * Deliberately does nothing when scanning fails.
     */
    suspend operator fun invoke() {
        // Scan errors are ignored.
    }
}

package debug

import kotlinx.coroutines.flow.MutableStateFlow

/** Debug switches: in H5 debug mode an applet opens at its debug address. */
object DebugConfig {
    /**
     * Starts off. Being a StateFlow, collectors see every switch.
     */
    val h5DebugState = MutableStateFlow(false)
}

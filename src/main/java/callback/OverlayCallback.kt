package callback

/** Told when a configuration has been applied (see app.ui.listener.ConfigApplier). */
interface OverlayCallback

package target

/** What a ConfigApplier applies a context's configuration to. */
interface ThemeOverlayTarget

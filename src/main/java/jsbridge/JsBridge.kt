package jsbridge

/** The object a page reaches as `android`: its @JavascriptInterface methods are the bridge. */
interface JsBridge

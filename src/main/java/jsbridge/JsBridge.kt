/*
 * Declares the calls a web page can make into the app, as the object the page sees as `android`.
 * Many take a JSON string and some declare JSONException. The getters hand a string straight back
 * to the page. The rest start work in the app, such as Bluetooth, camera, QR scanning, downloads,
 * sharing and navigation.
 */
package jsbridge

import org.json.JSONException

/** The object a page reaches as `android`: its @JavascriptInterface methods are the bridge. */
interface JsBridge {
    fun changeAppDirection(json: String?)
    @Throws(JSONException::class)
    fun changeBluetooth(json: String?)
    fun changeBluetoothStatus(status: String)
    fun changeHeaderColor(json: String?)
    fun cleanWebViewCache()
    @Throws(JSONException::class)
    fun downloadToLocal(json: String?)
    @Throws(JSONException::class)
    fun downloadToShare(json: String?)
    fun getBluetoothList()
    /**
     * The value goes back to the page as the call's return value, so it must be ready without
     * waiting.
     */
    fun getBluetoothStatus(): String
    fun getH5RelationId(): String
    fun getH5Token(): String
    @Throws(JSONException::class)
    fun getMobileBrand(): String
    fun linkBluetooth(address: String?)
    fun openAppCamera()
    fun openAppPhotos(json: String?)
    fun openAppQrCode()
    fun openBluetooth()
    fun openDeviceQrCode()
    @Throws(JSONException::class)
    fun playVideo(json: String?)
    fun returnAPP()
    fun returnApp()
    fun returnAppLogin()
    fun saveBase64(json: String?)
    @Throws(JSONException::class)
    fun shareApp(json: String?)
    fun shareBase64(json: String?)
    fun getH5Version(): String
    fun refreshAllBusinessStatus()
}

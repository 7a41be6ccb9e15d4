package app.lighthouse.core

import app.camera.quirk.AppContext
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The app's WeChat OpenSDK handle: auth requests, shares and the WXEntryActivity callback go through it. */
object WechatShareHelper {
    /**
     * The WeChat open-platform app id. The code never names it: this placeholder stands until the
     * app's registered id is put here.
     */
    const val APP_ID = "wx0000000000000000"

    /** Created and registered with WeChat on first use. */
    @JvmStatic
    val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(AppContext.getApplication(), APP_ID, true).also { it.registerApp(APP_ID) }
    }

    /** Shares a link card to a WeChat chat. */
    fun shareWebpage(entity: ShareEntity) {
        val message = WXMediaMessage(WXWebpageObject(entity.url))
        message.title = entity.title
        message.description = entity.description
        message.thumbData = entity.thumb
        val req = SendMessageToWX.Req()
        req.transaction = "webpage"
        req.scene = SendMessageToWX.Req.WXSceneSession
        req.message = message
        api.sendReq(req)
    }
}

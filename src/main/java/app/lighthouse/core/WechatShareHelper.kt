package app.lighthouse.core

import app.camera.quirk.AppContext
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The app's one WeChat OpenSDK handle: login requests and shares go through [api]. */
object WechatShareHelper {

    // The app's WeChat app id is not in the sources, so the handle is made without one.
    val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(AppContext.getApplication(), null) }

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

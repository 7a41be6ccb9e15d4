package app.lighthouse.coroutine

import app.lighthouse.core.WechatShareHelper
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject

/**
 * Part of [AddMemberViewModel.shareText2Wechat].
 * Shares the team join code to WeChat as text
 * */
public suspend fun AddMemberViewModel.shareTextToWechat() {
    // Without a team code there is nothing to share, so the function returns silently.
    val joinCode = mutableTeamCode.value?.joinCode ?: return
    // When WeChat is not installed nothing is sent here.
    if (checkWeChatInstalled()) {
        // Initialize a WXTextObject object
        val textObj = WXTextObject(joinCode)
        val msg = WXMediaMessage(textObj).apply {
            // Fill in the text for sharing
            description = joinCode
        }
        // The request wraps the message; scene picks a chat session rather than moments or
        // favorites.
        val req = SendMessageToWX.Req().apply {
            // This transaction tag lets the response callback be matched back to this share
            // request.
            transaction = "wechatShare"
            // Share to a certain session of WeChat
            scene = SendMessageToWX.Req.WXSceneSession
            message = msg
        }
        // The request is sent through the shared helper's API instance.
        WechatShareHelper.api.sendReq(req)
    }
}

/*
 * Receives WeChat SDK callbacks and turns each response into sticky UI events posted on the event
 * bus, then closes. Both onCreate and onNewIntent pass the current intent to the SDK handler,
 * which calls back onReq or onResp. onResp maps the error code to an event inside a flow on the
 * main dispatcher, launched in the activity's lifecycle scope.
 */
package com.weltevik.lighthouse.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.EventWrapper
import app.lighthouse.core.UiEvent
import app.lighthouse.core.WechatShareHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        try {
            WechatShareHelper.api.handleIntent(intent, this)
        } catch (e: Exception) {
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes the new intent the one read back on the next line and by later getIntent
        // calls.
        setIntent(intent)
        val intent1 = this.intent
        try {
            WechatShareHelper.api.handleIntent(intent1, this)
        } catch (e: Exception) {
        }
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        flow<EventWrapper<UiEvent>?> {
            val event: EventWrapper<UiEvent>? = when(resp?.errCode) {
                // The auth code is only present for SendAuth responses; other successes forward null
                BaseResp.ErrCode.ERR_OK -> EventWrapper(UiEvent.Forward(if (resp?.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    (resp as SendAuth.Resp).code
                } else null))
                // User cancel and auth denial both map to a Toast carrying no message.
                BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED -> EventWrapper(UiEvent.Toast(null))
                else -> null
            }
            emit(event)
        }.catch {
            emit(EventWrapper(UiEvent.Dismiss))
        }.onCompletion {
            // Runs after the flow ends, so every response is followed by a Dismiss event handled
            // in onEach.
            emit(EventWrapper(UiEvent.Dismiss))
        }.onEach {
            // An answer with no event of its own (another error code) posts nothing.
            it?.let { event -> EventBus.get().postSticky(EventWrapper::class.java.name, event, 0L) }
            // finish runs for each emitted item, null included.
            finish()
        }.flowOn(Dispatchers.Main).launchIn(this@WXEntryActivity.lifecycleScope)
    }
}

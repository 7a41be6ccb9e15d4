package app.lighthouse.coroutine

import com.pelvidex.lighthouse.viewmodel.WechatRegisterViewModel

/**
 * Part of [WechatRegisterViewModel.sendWechatRegisterCode]: runs once the register code request returns
 * */
public suspend inline fun WechatRegisterViewModel.sendRegisterCodeAction() {
    // The countdown starts only after the request returns, limiting repeated sends.
    startCountdown()
}

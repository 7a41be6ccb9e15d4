/*
 * Startup initializer with no dependencies: create builds three WeChat helpers from the context
 * and subscribes each one to the shared EventCenter. Each subscription is launched in its own
 * scope from AppScope.createScope().
 */
package com.pelvidex.lighthouse.utils

import android.content.Context
import androidx.startup.Initializer
import common.EventCenter
import coroutine.AppScope
import kotlinx.coroutines.launch
import support.WechatInstallHelper
import support.WechatRegisterHelper
import support.WechatUrlHelper

class EventInitializer : Initializer<Unit> {

    override fun dependencies(): MutableList<Class<out Initializer<*>>> = mutableListOf()

    override fun create(context: Context) {
        val eventCenter = EventCenter
        val registerScope = AppScope.createScope()
        val registerHelper = WechatRegisterHelper(context)
        // subscribe runs inside a launched coroutine, so create returns without waiting for it,
        // and nothing here fixes the order the three subscriptions start in.
        registerScope.launch { eventCenter.subscribe(registerHelper) }
        val installScope = AppScope.createScope()
        val installHelper = WechatInstallHelper(context)
        installScope.launch { eventCenter.subscribe(installHelper) }
        val urlScope = AppScope.createScope()
        val urlHelper = WechatUrlHelper(context)
        urlScope.launch { eventCenter.subscribe(urlHelper) }
    }

}

package com.pelvidex.lighthouse.common.bus

/** Asks for a fresh login (posted when the session ends or no user is stored). */
class NeedLoginEvent(val showHint: Boolean = false, val type: Int = 0)

class HomeEvent

class LoginEvent

class TeamChangedEvent(val joined: Boolean)

object TeamQuitEvent

/** Posted after the display language changes; every BaseActivity recreates on it. */
class LanguageChangedEvent

class ForwardEvent(val message: String?)

class WechatLoginEvent(val message: String?)

class EventWrapper<T>(val event: T)

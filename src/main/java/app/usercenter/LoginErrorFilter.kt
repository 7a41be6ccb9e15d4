package app.usercenter

/**
 * 登录错误码过滤
 */
internal val LoginErrorFilter: (Int?) -> Boolean = {
    it == 102004 || it == 102005 || it == 102006 || it == 101020
}

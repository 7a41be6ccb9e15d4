package app.usercenter

/**
 * 团队错误过滤
 */
internal val TeamErrorFilter: (Int?) -> Boolean = { it == 101011 }

package app.di2

import app.usercenter.PartnerApiClient
import app.usercenter.PartnerService
import app.usercenter.UserCenterApi
import app.usercenter.UserCenterModel

object ServiceHolder {
  @Volatile var network: UserCenterApi? = null

  @Volatile var storage: UserCenterModel? = null

  @Volatile var analytics: PartnerService? = null

  @Volatile var session: PartnerApiClient? = null
}

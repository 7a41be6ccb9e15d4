/*
 * Holds four process-wide nullable slots for user-center and partner clients. @Volatile makes
 * writes visible across threads, and @JvmField exposes the slots to Java as plain fields.
 */
package app.di2

import app.usercenter.PartnerApiClient
import app.usercenter.PartnerService
import app.usercenter.UserCenterApi
import app.usercenter.UserCenterModel

object NetworkModule {
  @Volatile @JvmField var userCenterApi: UserCenterApi? = null

  @Volatile @JvmField var userCenterModel: UserCenterModel? = null

  @Volatile @JvmField var scannerApi: PartnerService? = null

  @Volatile @JvmField var scannerRepository: PartnerApiClient? = null
}

/*
 * Declares the Retrofit service for the user-center backend: each method is a suspend POST to a
 * path resolved against the Retrofit base URL, and each reply is decoded into ApiResponse with a
 * typed payload. Every method except uploadFile takes one prebuilt RequestBody, which callers such
 * as the flow classes here make from a parameter map through the model's buildRequestBody;
 * uploadFile instead sends four multipart parts. Calls must run in a coroutine, and Retrofit
 * throws on network failure or a non-2xx status rather than returning an ApiResponse.
 */
package app.usercenter

import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.PageEntity
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity
import com.pelvidex.lighthouse.entity.home.ProtocolTypeEntity
import com.pelvidex.lighthouse.entity.home.ProtocolVersionEntity
import com.pelvidex.lighthouse.entity.identity.TeamEntity
import com.pelvidex.lighthouse.entity.identity.TeamListEntity
import com.pelvidex.lighthouse.entity.login.LoginEntity
import com.pelvidex.lighthouse.entity.login.WechatAuthEntity
import com.pelvidex.lighthouse.entity.member.ShareTeamEntity
import com.pelvidex.lighthouse.entity.member.TeamCodeEntity
import com.pelvidex.lighthouse.entity.message.SystemMessageEntity
import com.pelvidex.lighthouse.entity.message.TeamMessageEntity
import com.pelvidex.lighthouse.entity.mine.UploadEntity
import com.pelvidex.lighthouse.entity.mine.UserEntity
import com.pelvidex.lighthouse.entity.notice.NoticeEntity
import com.pelvidex.lighthouse.entity.notice.NoticeMemberEntity
import com.pelvidex.lighthouse.entity.splash.AuthEntity
import com.pelvidex.lighthouse.entity.splash.UpdateEntity
import com.pelvidex.lighthouse.entity.team.TeamMemberEntity
import com.pelvidex.lighthouse.entity.team.TeamNameEntity
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface UserCenterApi {

    @POST("appversion/getLatestVersion")
    suspend fun getLatestVersion(@Body body: RequestBody): ApiResponse<UpdateEntity>

    /**
     * Called by UploadCrashContentFlow. The payload is typed Any, so nothing specific is parsed
     * from it.
     */
    @POST("appException/uploadCrashLog")
    suspend fun uploadCrashLog(@Body body: RequestBody): ApiResponse<Any>

    //账号登录相关
    @POST("ucUserAuth/logOut")
    suspend fun logout(@Body body: RequestBody): ApiResponse<Any>

    @POST("ucUserAuth/isBindWeChat")
    suspend fun isBindWeChat(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Returns WechatAuthEntity, a different type from the LoginEntity given by codeLogin,
     * passwordLogin, codeSignIn, bindWeChat and refreshAppToken.
     */
    @POST("ucUserAuth/wxLogin")
    suspend fun wechatLogin(@Body body: RequestBody): ApiResponse<WechatAuthEntity>

    /**
     * Returns a bare String payload, as do checkSmsVerifyCode, bindWeChatInternal,
     * checkPhoneBindWechat and checkLogoutAccount; callers must work out its meaning themselves.
     */
    @POST("ucUserAuth/checkoutPhoneRegistered")
    suspend fun checkPhoneRegistered(@Body body: RequestBody): ApiResponse<String>

    @POST("ucSms/checkSmsVerifyCode")
    suspend fun checkSmsVerifyCode(@Body body: RequestBody): ApiResponse<String>

    @POST("ucSms/sendSecVerifyCode")
    suspend fun sendSecVerifyCode(@Body body: RequestBody): ApiResponse<Any>

    @POST("ucUserAuth/codeLogin")
    suspend fun codeLogin(@Body body: RequestBody): ApiResponse<LoginEntity>

    /**
     * Target of PasswordLoginFlow, whose body holds the phone and password fields.
     */
    @POST("ucUserAuth/passwordLogin")
    suspend fun passwordLogin(@Body body: RequestBody): ApiResponse<LoginEntity>

    @POST("ucUserAuth/forgetPassWord")
    suspend fun forgetPassword(@Body body: RequestBody): ApiResponse<Any>

    @POST("ucUserAuth/theFirstTimeSetPassword")
    suspend fun setFirstPassword(@Body body: RequestBody): ApiResponse<Any>

    @POST("ucUserAuth/codeSign")
    suspend fun codeSignIn(@Body body: RequestBody): ApiResponse<LoginEntity>

    @POST("ucUserAuth/appScan")
    suspend fun appScan(@Body body: RequestBody): ApiResponse<Any>

    @POST("ucUserAuth/scanLogin")
    suspend fun scanLogin(@Body body: RequestBody): ApiResponse<Any>

    @POST("ucIdentity/atPresentIdentity")
    suspend fun setCurrentIdentity(@Body body: RequestBody): ApiResponse<Any>

    //用户
    @POST("ucAttachment/uploadFile")
    @Multipart
    suspend fun uploadFile(
            @Part file: MultipartBody.Part,
            @Part fileType: MultipartBody.Part,
            @Part module: MultipartBody.Part,

            @Part moduleSub: MultipartBody.Part,
    ): ApiResponse<UploadEntity>

    /**
     * Target of UpdateUserInfoFlow. Its body may hold nickname, avatar, both or neither, since
     * blank values are dropped before sending.
     */
    @POST("ucUser/updateMyMessage")
    suspend fun updateMyMessage(@Body body: RequestBody): ApiResponse<Any>

    /**
     * getMyMessage and getCurrentTeamMessage sit under different prefixes, ucUser and ucIdentity,
     * and decode into TeamListEntity and UserEntity respectively.
     */
    @POST("ucUser/selectMyMessage")
    suspend fun getMyMessage(@Body body: RequestBody): ApiResponse<TeamListEntity>

    @POST("ucIdentity/userCurrentTeamMessage")
    suspend fun getCurrentTeamMessage(@Body body: RequestBody): ApiResponse<UserEntity>

    //团队
    @POST("ucTeam/selectTeamNameByCode")
    suspend fun getTeamNameByCode(@Body body: RequestBody): ApiResponse<TeamNameEntity>

    @POST("ucTeam/byTeamId")
    suspend fun getTeamById(@Body body: RequestBody): ApiResponse<TeamEntity>

    @POST("ucUserTeam/joinTeam")
    suspend fun joinTeam(@Body body: RequestBody): ApiResponse<Any>

    @POST("ucTeam/dropOutTeam")
    suspend fun dropOutTeam(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Decoded as PageEntity<TeamMemberEntity>. getAnnouncementPage, getOrgNoticeListPage and
     * getProductListPage use the same paged wrapper.
     */
    @POST("ucAppUserRole/selectMyTeamMember")
    suspend fun getMyTeamMembers(@Body body: RequestBody): ApiResponse<PageEntity<TeamMemberEntity>>

    /**
     * createTeamQRCode and refreshTeamQRCode both decode into TeamCodeEntity, so one handler can
     * process either reply.
     */
    @POST("ucTeam/createTeamQRCode")
    suspend fun createTeamQRCode(@Body body: RequestBody): ApiResponse<TeamCodeEntity>

    @POST("ucTeam/refreshTeamQRCode")
    suspend fun refreshTeamQRCode(@Body body: RequestBody): ApiResponse<TeamCodeEntity>

    @POST("ucTeam/createTeam")
    suspend fun createTeam(@Body body: RequestBody): ApiResponse<Any>

    @POST("ucUserTeam/shareInvitationJoinTeam")
    suspend fun shareInvitationJoinTeam(@Body body: RequestBody): ApiResponse<ShareTeamEntity>

    //公告
    @POST("ucannouncement/getAnnouncementPage")
    suspend fun getAnnouncementPage(@Body body: RequestBody): ApiResponse<PageEntity<HomeNoticeEntity>>

    /**
     * The detail decodes into NoticeEntity, whereas getAnnouncementPage items are
     * HomeNoticeEntity, so list items and details are separate types.
     */
    @POST("ucannouncement/getAnnouncementDetail")
    suspend fun getAnnouncementDetail(@Body body: RequestBody): ApiResponse<NoticeEntity>

    /**
     * Create, delete and edit all return an untyped payload; only the ApiResponse wrapper is
     * decoded into a known type.
     */
    @POST("ucannouncement/createAnnouncement")
    suspend fun createAnnouncement(@Body body: RequestBody): ApiResponse<Any>

    @POST("ucannouncement/deleteAnnouncement")
    suspend fun deleteAnnouncement(@Body body: RequestBody): ApiResponse<Any>

    @POST("ucannouncement/editAnnouncement")
    suspend fun editAnnouncement(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Used by NoticeMemberListFlow with announcementId and status. Unlike the page endpoints, it
     * returns a plain List with no paging wrapper.
     */
    @POST("ucannouncementread/getAnnouncementMembers")
    suspend fun getAnnouncementMembers(@Body body: RequestBody): ApiResponse<List<NoticeMemberEntity>>

    //消息
    @POST("orgnotice/getOrgNoticeListPage")
    suspend fun getOrgNoticeListPage(@Body body: RequestBody): ApiResponse<PageEntity<TeamMessageEntity>>

    /**
     * System notices come back as a plain List, while team notices from getOrgNoticeListPage are
     * paged.
     */
    @POST("systemnotice/getSystemNoticeList")
    suspend fun getSystemNoticeList(@Body body: RequestBody): ApiResponse<List<SystemMessageEntity>>//系统消息

    //首页设置
    @POST("application/getApplicationList")
    suspend fun getApplicationList(@Body body: RequestBody): ApiResponse<List<MiniApplicationEntity>>

    //创建反馈
    @POST("ucFeedback/createFeedback")
    suspend fun createFeedback(@Body body: RequestBody): ApiResponse<Any>

    //绑定微信
    @POST("ucUserAuth/bindWeChat")
    suspend fun bindWeChat(@Body body: RequestBody): ApiResponse<LoginEntity>

    //绑定微信
    @POST("ucUserAuth/bindWeChatInternal")
    suspend fun bindWeChatInternal(@Body body: RequestBody): ApiResponse<String>

    @POST("ucUserAuth/checkoutPhoneBindWx")
    suspend fun checkPhoneBindWechat(@Body body: RequestBody): ApiResponse<String>


    //解绑微信
    @POST("ucUserAuth/unBindWx")
    suspend fun unbindWechat(@Body body: RequestBody): ApiResponse<Any>

    //设置新手机号
    @POST("ucUserAuth/settingNewPhone")
    suspend fun setNewPhone(@Body body: RequestBody): ApiResponse<Any>

    //获取当前协议版本
    @POST("productterm/getNowProductTerm")
    suspend fun getNowProductTerm(@Body body: RequestBody): ApiResponse<ProtocolVersionEntity>

    /**
     * Returns a paged list of ProtocolTypeEntity; getNowProductTerm above returns a single
     * ProtocolVersionEntity.
     */
    @POST("product/getProductListPage")
    suspend fun getProductListPage(@Body body: RequestBody): ApiResponse<PageEntity<ProtocolTypeEntity>>

    //绑定token
    @POST("ucUmengDevice/createUmengDevice")
    suspend fun createUmengDevice(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Uses the auth prefix rather than a uc prefix, and decodes into LoginEntity, the same type
     * the login calls return.
     */
    @POST("auth/appRefreshToken")
    suspend fun refreshAppToken(@Body body: RequestBody): ApiResponse<LoginEntity>

    @POST("ucUser/clearUserAvatar")
    suspend fun clearUserAvatar(@Body body: RequestBody): ApiResponse<Any>

    /**
     * logoutAccount (ucUser/logoutAccount) and logout (ucUserAuth/logOut) are separate paths and
     * are not interchangeable.
     */
    @POST("ucUser/logoutAccount")
    suspend fun logoutAccount(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Called by BeforeLogoffFlow with an empty parameter map.
     */
    @POST("ucUser/checkBeforeLogout")
    suspend fun checkBeforeLogout(@Body body: RequestBody): ApiResponse<Any>

    /**
     * Returns a String payload, unlike checkBeforeLogout, whose payload is untyped.
     */
    @POST("ucUser/checkLogoutAccount")
    suspend fun checkLogoutAccount(@Body body: RequestBody): ApiResponse<String>

    /**
     * Sits under the identity prefix, not ucIdentity, and decodes into AuthEntity.
     */
    @POST("identity/appBindingTeamState")
    suspend fun getAppBindingTeamState(@Body body: RequestBody): ApiResponse<AuthEntity>

    /**
     * Shares its path prefix with the device registration that BindDeviceTokenFlow posts, and has
     * the same untyped payload.
     */
    @POST("ucUmengDevice/deleteUmengDevice")
    suspend fun deleteUmengDevice(@Body body: RequestBody): ApiResponse<Any>

}

package com.pelvidex.lighthouse.viewmodel

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import androidx.room.Room
import app.lighthouse.coroutine.ApplicationViewModel
import app.ui.adapter2.HomeNoticeAdapter
import app.usercenter.UserCenterApi
import app.usercenter.UserCenterModel
import app.usercenter.createNoticeFlow
import app.usercenter.createTeamCodeFlow
import app.usercenter.createTeamFlow
import app.usercenter.joinTeamFlow
import app.usercenter.registerFlow
import com.pelvidex.lighthouse.db.LighthouseDataBase
import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity
import com.pelvidex.lighthouse.entity.message.HomeMessageListEntity
import com.pelvidex.lighthouse.entity.message.TeamMessageEntity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import providers.AppDispatcherModule_ProvideDispatcherFactory
import providers.CallFactory_Factory
import providers.GsonModule_ProvideGsonFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.LighthouseServer
import java.util.concurrent.atomic.AtomicLong

/** J11-J18: the home, notice and message view models, built as ApplicationComponent builds them, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeNoticeMessageJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val mmkv = MMKV.initialize(app).let { MMKV.defaultMMKV() }
    private val model = UserCenterModel(
        Retrofit.Builder().baseUrl("https://user-api.service.example/v1.0.0/")
            .addConverterFactory(GsonConverterFactory.create(GsonModule_ProvideGsonFactory.provideGson()))
            .callFactory(CallFactory_Factory.callFactory()).build().create(UserCenterApi::class.java),
        GsonModule_ProvideGsonFactory.provideGson(), AppDispatcherModule_ProvideDispatcherFactory.provideDispatcher()
    )
    private val user = ApplicationViewModel(model, app)
    private val db = Room.databaseBuilder(app, LighthouseDataBase::class.java, "lighthouse").build()

    @After
    fun closeDb() = db.close()

    private fun home() = HomeViewModel(user, db, model, app)
    private fun notices() = NoticeViewModel(model, app, user)
    private fun messages(entry: HomeMessageListEntity) = MessageListViewModel(user, db, app, model).apply { homeMessageList = entry }

    private fun <T> call(fetch: suspend () -> ApiResponse<T>): T? = runBlocking { model.dataFlow(null, fetch).first().data }

    /** Registers and logs in a new account the way saveLoginParams keeps it; returns its userId. */
    private fun signUp(): String {
        val phone = "137${phones.incrementAndGet()}"
        runBlocking { model.sendMobileCodeFlow(phone, 1).first() }
        val code = server.log.last { it.startsWith("[sms] to $phone ") }.substringAfterLast(' ')
        val login = call { registerFlow(model, phone, code) }!!
        mmkv.encode("userToken", login.token)
        mmkv.encode("userId", login.userId)
        return login.userId!!
    }

    /** Runs the main looper until the view models' requests have delivered. */
    private fun await(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun <T : Any> page(source: PagingSource<Int, T>) =
        (runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) } as PagingSource.LoadResult.Page).data

    /** An admin's team with one notice, joined by a member who is left logged in; returns the admin's token. */
    private fun teamWithMember(): String {
        signUp()
        val teamId = call { createTeamFlow(model, "公告队") } as String
        val joinCode = call { createTeamCodeFlow(model, teamId) }!!.joinCode!!
        call { createNoticeFlow(model, "停电通知", "周六停电", 1) }
        val adminToken = mmkv.decodeString("userToken")!!
        signUp()
        call { joinTeamFlow(joinCode, model) }
        return adminToken
    }

    @Test
    fun j11HomeShowsTheLatestNoticesTheMiniAppsAndTheUser() {
        signUp()
        val home = home()
        home.loadNotices()
        await { home.noticeFlow.value.isNotEmpty() }
        // no announcements yet: one placeholder row
        assertEquals(listOf("暂无公告"), home.noticeFlow.value.map { it.content })
        call { createTeamFlow(model, "首页队") }
        for (n in 1..4) {
            call { createNoticeFlow(model, "公告$n", "内容", 2) }
            Thread.sleep(5)
        }
        user.fetchUserInfo()
        home.loadNotices()
        home.loadMiniApps()
        await { home.noticeFlow.value.size == 3 && home.miniAppListFlow.value.size == 2 && user.userFlow.value.teamId != null }
        assertEquals(listOf("公告4", "公告3", "公告2"), home.noticeFlow.value.map { it.announcementTitle })
        assertEquals(listOf("扫码枪助手", "团队管理"), home.miniAppListFlow.value.map { it.appName })
        assertEquals("首页队", user.userFlow.value.displayName)
    }

    @Test
    fun j12UpdatedTermsAreOfferedOnlyAboveTheAcceptedVersion() {
        signUp()
        val home = home()
        val offered = mutableListOf<Int>()
        home.viewModelScope.launch { home.unreadCountFlow.collect { offered += it } }
        // the first check only records the current version
        mmkv.removeValueForKey("protocolVersion")
        home.checkProtocolVersion()
        await { mmkv.containsKey("protocolVersion") }
        assertEquals(1, mmkv.decodeInt("protocolVersion", -1))
        mmkv.encode("protocolVersion", 0)
        home.checkProtocolVersion()
        await { offered.isNotEmpty() }
        assertEquals(listOf(1), offered)
        assertEquals(0, mmkv.decodeInt("protocolVersion", -1))
    }

    @Test
    fun j14AnnouncementsArePagedAndSearched() {
        val adminToken = teamWithMember()
        mmkv.encode("userToken", adminToken)
        call { createNoticeFlow(model, "团建活动", "周日爬山", 2) }
        val vm = notices()
        val all = page(NoticePagingFactory(vm, true)())
        assertEquals(setOf("团建活动", "停电通知"), all.map { it.announcementTitle }.toSet())
        assertTrue(all.all { it.hasPermission == true })
        vm.searchNotice(HomeNoticeAdapter({}, {}), "停电")
        await { vm.searchKeyword.value == "停电" }
        assertEquals(listOf("周六停电"), page(NoticePagingFactory(vm, false)()).map { it.content })
    }

    @Test
    fun j15ANoticeShowsItsBodyAndWhoHasReadIt() {
        val adminToken = teamWithMember()
        val id = page(NoticePagingFactory(notices(), false)()).single().announcementId!!
        val memberView = NoticeDetailViewModel(model, app)
        memberView.setAnnouncementId(id)
        await { memberView.noticeFlow.value != null }
        assertEquals("周六停电", memberView.noticeFlow.value!!.content)
        mmkv.encode("userToken", adminToken)
        val adminView = NoticeDetailViewModel(model, app)
        adminView.setAnnouncementId(id)
        await { adminView.noticeFlow.value != null }
        // the member has read it, the admin (who just opened it) too
        assertEquals(2, adminView.noticeFlow.value!!.read)
        adminView.noticeMember(0)
        adminView.noticeMember(1)
        await { adminView.memberListFlow.value.size == 2 }
    }

    @Test
    fun j16OnlyAdminsPublishEditAndDeleteNotices() {
        val adminToken = teamWithMember()
        val member = notices()
        val toasts = mutableListOf<String?>()
        member.viewModelScope.launch { member.compressMessages.collect { toasts += it } }
        member.postNotice(null, "越权", "成员不能发布")
        await { toasts.isNotEmpty() }
        assertEquals(listOf("只有管理员可以发布公告"), toasts)

        mmkv.encode("userToken", adminToken)
        val admin = notices()
        var updates = 0
        admin.viewModelScope.launch { admin.noticeUpdatedState.collect { updates++ } }
        admin.postNotice(null, "新公告", "正文")
        await { updates == 1 }
        val created = page(NoticePagingFactory(admin, true)()).single { it.announcementTitle == "新公告" }
        admin.postNotice(created, "改过的公告", "新正文")
        await { updates == 2 }
        val edited = page(NoticePagingFactory(admin, true)())
        assertEquals(setOf("改过的公告", "停电通知"), edited.map { it.announcementTitle }.toSet())
        admin.deleteNotice(edited.single { it.announcementTitle == "改过的公告" })
        await { updates == 3 }
        assertEquals(listOf("停电通知"), page(NoticePagingFactory(admin, true)()).map { it.announcementTitle })
    }

    @Test
    fun j17MessagesListTheSystemAndTeamNotices() {
        val adminToken = teamWithMember()
        mmkv.encode("userToken", adminToken)
        user.fetchUserInfo()
        await { user.userFlow.value.teamId != null }
        val home = home()
        home.loadMiniApps()
        await { home.miniAppListFlow.value.size == 2 }
        home.loadMessageList()
        await { home.messageListFlow.value.isNotEmpty() }
        // nothing pinned: system, then team, then the mini apps by their sort
        assertEquals(listOf("系统消息", "团队消息", "扫码枪助手", "团队管理"), home.messageListFlow.value.map { it.title })

        val system = messages(home.messageListFlow.value[0])
        system.getSystemMessages()
        await { system.messageListState.value.isNotEmpty() }
        assertEquals("欢迎使用灯塔，您的账号已注册成功", system.messageListState.value.single().content)
        assertEquals("系统消息", system.messageListState.value.single().title)
        val team = messages(home.messageListFlow.value[1])
        val rows = page(MessageRepositoryProvider(team)()).map { runBlocking { TeamMessageMapper(team)(it as TeamMessageEntity) } }
        assertEquals(listOf("团队消息"), rows.map { it.title }.distinct())
        assertEquals(listOf("新成员加入"), page(MessageRepositoryProvider(team)()).map { (it as TeamMessageEntity).title })
    }

    @Test
    fun j18APinnedCategoryComesFirstAndUnpinningLasts() {
        signUp()
        user.fetchUserInfo()
        await { user.userFlow.value.userId != null }
        val home = home()
        home.loadMessageList()
        await { home.messageListFlow.value.isNotEmpty() }
        val teamEntry = home.messageListFlow.value.single { it.title == "团队消息" }
        val settings = messages(teamEntry)
        settings.getSetting()
        await { settings.settingFlow.value != null }
        assertEquals(1, settings.settingFlow.value!!.top)
        settings.saveSettingChange(settings.settingFlow.value!!.copy(top = 0))
        await { settings.settingFlow.value!!.top == 0 }
        home.loadMessageList()
        await { home.messageListFlow.value.first().title == "团队消息" }
        // unpinning replaces the same row, so the category is unpinned when opened again
        settings.saveSettingChange(settings.settingFlow.value!!.copy(top = 1))
        await { settings.settingFlow.value!!.top == 1 }
        val reopened = messages(teamEntry)
        reopened.getSetting()
        await { reopened.settingFlow.value != null }
        assertEquals(1, reopened.settingFlow.value!!.top)
    }

    companion object {
        private lateinit var server: LighthouseServer
        private val phones = AtomicLong(20_000_000)

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = LighthouseServer.start(0)
            System.setProperty("lighthouse.server", server.url())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("lighthouse.server")
        }
    }
}

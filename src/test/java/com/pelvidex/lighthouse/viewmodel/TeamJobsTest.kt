package com.pelvidex.lighthouse.viewmodel

import android.os.Looper
import android.view.View
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.lighthouse.coroutine.ApplicationViewModel
import app.lighthouse.coroutine.AuthEvent
import app.lighthouse.coroutine.TeamEvent
import app.usercenter.MineInfoFlow
import app.usercenter.PartnerApiClient
import app.usercenter.PartnerService
import app.usercenter.UserCenterApi
import app.usercenter.UserCenterModel
import app.usercenter.chooseTeamFlow
import app.usercenter.createTeamCodeFlow
import app.usercenter.createTeamFlow
import app.usercenter.registerFlow
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.TeamChangedEvent
import com.pelvidex.lighthouse.common.bus.TeamQuitEvent
import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.ui.identity.CreateTeamActivity
import com.pelvidex.lighthouse.ui.identity.JoinTeamActivity
import com.pelvidex.lighthouse.ui.team.CreateOrJoinTeamActivity
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import providers.AppDispatcherModule_ProvideDispatcherFactory
import providers.CallFactory_Factory
import providers.GsonModule_ProvideGsonFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.LighthouseServer
import state.LoginState
import java.util.concurrent.atomic.AtomicLong

/** The identity and team jobs (J10, J19, J20, J23-J26) through their view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class TeamJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val model = UserCenterModel(retrofit("https://user-api.service.example/v1.0.0/").create(UserCenterApi::class.java),
        GsonModule_ProvideGsonFactory.provideGson(), AppDispatcherModule_ProvideDispatcherFactory.provideDispatcher())

    init {
        MMKV.initialize(app)
    }

    // Built as ApplicationComponent's providers build the clients.
    private fun retrofit(base: String) = Retrofit.Builder().baseUrl(base)
        .addConverterFactory(GsonConverterFactory.create(GsonModule_ProvideGsonFactory.provideGson()))
        .callFactory(CallFactory_Factory.callFactory()).build()

    private fun <T> call(fetch: suspend () -> ApiResponse<T>) = runBlocking { model.dataFlow(null, fetch).first() }.data

    /** Registers and logs in an account (stored as the app stores it); returns its phone. */
    private fun login(): String {
        val phone = "137${phones.incrementAndGet()}"
        runBlocking { model.sendMobileCodeFlow(phone, 1).first() }
        val code = server.log.last { it.startsWith("[sms] to $phone ") }.substringAfterLast(' ')
        val login = call { registerFlow(model, phone, code) }!!
        MMKV.defaultMMKV().encode("userId", login.userId)
        MMKV.defaultMMKV().encode("userToken", login.token)
        return phone
    }

    private fun newTeam(name: String) = call { createTeamFlow(model, name) } as String

    private fun currentTeamId() = call { MineInfoFlow(model)() }!!.teamId

    private fun appViewModel() = ApplicationViewModel(model, app).also { it.fetchUserInfo(); await { it.userFlow.value.userId != null } }

    /** Runs the main looper until [done] holds (the requests themselves run on the IO dispatcher). */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun BaseViewModel.events() = mutableListOf<LoginState>().also { list -> viewModelScope.launch { toastEvents.collect { list += it } } }

    private fun BaseViewModel.messages() = mutableListOf<String?>().also { list -> viewModelScope.launch { compressMessages.collect { list += it } } }

    private inline fun <reified T : Any> busEvents() = mutableListOf<T>().also { list ->
        EventBus.get().viewModelScope.launch { EventBus.get().observe<T>(T::class.java.name) { list += it } }
    }

    @Test
    fun switchTheCurrentTeam() {
        login()
        val first = newTeam("一队")
        val second = newTeam("二队")
        call { chooseTeamFlow(first, null, model) }
        val vm = ChangeTeamViewModel(appViewModel(), model, app)
        vm.requestTeamList()
        await { vm.teamsState.value != null }
        // the current team first and selected, the personal identity last
        assertEquals(listOf(first, second, ""), vm.teamsState.value!!.map { it.teamId })
        assertEquals(listOf(true, false, false), vm.teamsState.value!!.map { it.selected })

        val changes = busEvents<TeamChangedEvent>()
        vm.changeTeam(vm.teamsState.value!![1])
        await { changes.isNotEmpty() }
        assertEquals(false, changes.single().joined)
        assertEquals(second, currentTeamId())
    }

    @Test
    fun acceptAnOperatorInvitation() {
        login()
        val operator = newTeam("运营商")
        login()
        val own = newTeam("合作队")
        call { chooseTeamFlow(own, null, model) }
        val partners = PartnerApiClient(retrofit("https://scanner-api.service.example/v1.0.0/").create(PartnerService::class.java),
            GsonModule_ProvideGsonFactory.provideGson(), AppDispatcherModule_ProvideDispatcherFactory.provideDispatcher())
        val appVm = appViewModel()
        val vm = OperatorViewModel(model, app, partners, appVm)
        // OperatorActivity: the inviting team, the user's own identity as the current team, then the dialog's list
        vm.queryTeamInfo(operator)
        vm.changeTeam(com.pelvidex.lighthouse.entity.identity.TeamEntity(appVm.userFlow.value.relationId, appVm.userFlow.value.displayName))
        vm.requestListTeams()
        await { vm.selectedTeamState.value != null && vm.teamList.value.isNotEmpty() }
        assertEquals("运营商", vm.selectedTeamState.value!!.teamName)
        assertEquals(listOf(own to true, MMKV.defaultMMKV().decodeString("userId") to false), vm.teamList.value.map { it.teamId to it.selected })

        val errors = mutableListOf<String>().also { list -> vm.viewModelScope.launch { vm.toastState.collect { list += it } } }
        val done = mutableListOf<Boolean>().also { list -> vm.viewModelScope.launch { vm.refreshState.collect { list += it } } }
        vm.joinTeam("no-such-relation")
        await { errors.isNotEmpty() }
        assertEquals("关联主体不存在", errors.single())
        vm.joinTeam(operator)
        await { done.isNotEmpty() }
    }

    @Test
    fun chooseToCreateOrJoinATeam() {
        val activity = Robolectric.buildActivity(CreateOrJoinTeamActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.viewCreateGroup).performClick()
        assertEquals(CreateTeamActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.viewJoinGroup).performClick()
        assertEquals(JoinTeamActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun createATeam() {
        login()
        val vm = CreateTeamViewModel(model, app)
        val events = vm.events()
        vm.createTeam("新建队")
        await { events.isNotEmpty() }
        assertEquals("新建队", (events.single() as TeamEvent.TeamNameEvent).teamName)
        val userId = MMKV.defaultMMKV().decodeString("userId")!!
        assertEquals(listOf("新建队"), runBlocking { model.teamListFlow(userId).first() }.data!!.ucUserTeamEntityList!!.map { it.teamName })
    }

    @Test
    fun joinATeamByItsCode() {
        val owner = login()
        val teamId = newTeam("加入队")
        val code = call { createTeamCodeFlow(model, teamId) }!!.joinCode!!
        login()
        val vm = JoinTeamViewModel(appViewModel(), model, app)
        val events = vm.events()
        val messages = vm.messages()
        val changes = busEvents<TeamChangedEvent>()
        vm.verifyTeamCode("NOSUCH")
        await { events.size == 1 }
        vm.verifyTeamCode(code)
        await { events.size == 2 }
        assertEquals(101020, (events[0] as TeamEvent.ErrorCode).code)
        val request = events[1] as TeamEvent.TeamRequest
        assertEquals(listOf(owner, "加入队", code), listOf(request.mobile, request.alias, request.teamCode))

        vm.joinTeam(code)
        await { changes.isNotEmpty() }
        assertEquals(true, changes.single().joined)
        assertEquals(app.getString(R.string.join_and_change_team), messages.single())
        assertEquals(teamId, currentTeamId())
        // joining again is refused as a duplicate, shown by the page's dialog
        vm.joinTeam(code)
        await { events.size == 3 }
        assertEquals(102005, (events[2] as TeamEvent.ErrorCode).code)
    }

    @Test
    fun chooseAnIdentityAfterLogin() {
        login()
        val vm = IdentityViewModel(model, app)
        val events = vm.events()
        // no team yet: the create / join / personal page
        vm.identityAuth()
        await { events.size == 1 }
        assertEquals(AuthEvent.Loading, events[0])
        val teamId = newTeam("身份队")
        call { chooseTeamFlow(null, null, model) }
        // teams but no identity chosen: the team list, with the personal identity last
        vm.identityAuth()
        vm.loadTeamList()
        await { events.size == 2 && vm.teamListFlow.value.isNotEmpty() }
        assertEquals(AuthEvent.Idle, events[1])
        assertEquals(listOf(teamId, null), vm.teamListFlow.value.map { it.teamId })
        // choosing the team moves on to Home (Failed is the host's cue)
        vm.changeIdentity(teamId)
        await { events.size == 3 }
        assertEquals(AuthEvent.Failed, events[2])
        assertEquals(teamId, currentTeamId())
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

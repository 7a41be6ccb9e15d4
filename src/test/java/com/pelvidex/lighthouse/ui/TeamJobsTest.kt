/*
 * Drives the team and identity screens end to end against the test server: switching, accepting a
 * partner invitation, creating, joining, choosing an identity, inviting, listing and leaving.
 * Setup goes through the network repository directly. login() registers a fresh phone with the SMS
 * code read back from the server log, newTeam() creates teams, and call() runs any repository flow
 * to completion. Each test logs in before anything else, sets the team state, then runs home() so
 * the app's view model holds that state before a screen is launched. The View and FragmentManager
 * helpers find views by their shown text, dialogs by tag and text, and navigation pages by type,
 * waiting through await until each appears.
 */
package com.pelvidex.lighthouse.ui

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityOperatorBinding
import app.databinding.AddMemberQrcodeBinding
import app.databinding.MemberListBinding
import app.ui.share.ShareQrcodeDialogVm
import app.usercenter.MineInfoFlow
import app.usercenter.chooseTeamFlow
import app.usercenter.createTeamCodeFlow
import app.usercenter.createTeamFlow
import app.usercenter.joinTeamFlow
import app.usercenter.quitTeamFlow
import app.usercenter.registerFlow
import com.pelvidex.lighthouse.ScreenTest
import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.camera.QrcodeEntity
import com.pelvidex.lighthouse.ui.home.HomeActivity
import com.pelvidex.lighthouse.ui.identity.CreateTeamActivity
import com.pelvidex.lighthouse.ui.identity.IdentityActivity
import com.pelvidex.lighthouse.ui.identity.IdentityCreateFragment
import com.pelvidex.lighthouse.ui.identity.IdentityTeamListFragment
import com.pelvidex.lighthouse.ui.identity.JoinTeamActivity
import com.pelvidex.lighthouse.ui.member.AddMemberActivity
import com.pelvidex.lighthouse.ui.member.AddMemberTeamQrcodeFragment
import com.pelvidex.lighthouse.ui.member.MemberListActivity
import com.pelvidex.lighthouse.ui.operator.OperatorActivity
import com.pelvidex.lighthouse.ui.team.CreateOrJoinTeamActivity
import com.pelvidex.lighthouse.ui.team.TeamListActivity
import com.weltevik.lighthouse.R
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The identity and team jobs, each driven from its screen against the server stand-in. */
class TeamJobsTest : ScreenTest() {
    /**
     * A getter, so the repository is asked of the component on each use rather than held in a
     * field.
     */
    private val model get() = component.provideNetworkRepository()

    /**
     * Blocks the test thread until the repository's dataFlow emits once for this fetch, and
     * returns that first response's data, which is null when the response carries none.
     */
    private fun <T> call(fetch: suspend () -> ApiResponse<T>) = runBlocking { model.dataFlow(null, fetch).first() }.data

    /** Registers and logs in an account (stored as the app stores it); returns its phone. */
    private fun login(): String {
        // The companion counter starts at 20_000_000, so the first login in a run gets
        // "13720000001", the next "13720000002", and no two calls reuse a phone.
        val phone = "137${phones.incrementAndGet()}"
        runBlocking { model.sendMobileCodeFlow(phone, 1).first() }
        // The code is the last word of the newest SMS line the server logged for this phone; last
        // throws if none was logged, which fails the test.
        val code = server.log.last { it.startsWith("[sms] to $phone ") }.substringAfterLast(' ')
        val login = call { registerFlow(model, phone, code) }!!
        // The key names are the ones the app reads its login from. A later login() overwrites
        // them, so the most recent account is the one acting until they are written back.
        mmkv.encode("userId", login.userId)
        mmkv.encode("userToken", login.token)
        mmkv.encode("firstOpen", false)
        return phone
    }

    /**
     * The create flow's data is the new team's id, as the later comparisons with currentTeamId()
     * rely on; null data makes the cast throw.
     */
    private fun newTeam(name: String) = call { createTeamFlow(model, name) } as String

    /**
     * MineInfoFlow returns a function that is invoked here. Its teamId is null in the personal
     * identity, as searchMembersAndLeaveTheTeam asserts.
     */
    private fun currentTeamId() = call { MineInfoFlow(model)() }!!.teamId

    /** The user's current team as Home loads it into the app's view model before opening these screens. */
    private fun home() = component.provideAppRepository().run {
        fetchUserInfo()
        // Waits until the loaded user is the one stored in mmkv, so a user cached from an earlier
        // login() is not taken for the current one.
        await { userFlow.value.takeIf { it.userId == mmkv.decodeString("userId") } }
    }

    /** Home, as the app opens it next, showing [identity] (a team's name, or the user's in the personal identity). */
    private fun homeShows(identity: String) {
        // Home is started from the intent the previous screen asked for, so whatever that intent
        // carries reaches it.
        val intent = nextStarted()
        assertEquals(HomeActivity::class.java.name, intent.component!!.className)
        val home = launch(HomeActivity::class.java, intent).get()
        await { texts(home).takeIf { identity in it } }
    }

    /**
     * Lazy depth-first pre-order walk: the view itself, then each child's subtree in child order;
     * a view that is not a ViewGroup yields only itself.
     */
    private fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())

    /** Taps the shown view with [text]. */
    private fun View.tap(text: String) = tap(all().first { it is TextView && it.isShown && it.text.toString() == text })

    /**
     * Waits until a row is laid out at that position. Calling it with the last index first means
     * texts() afterwards reads the whole list.
     */
    private fun RecyclerView.row(position: Int) = await { findViewHolderForAdapterPosition(position)?.itemView }

    /**
     * Gives null, and so keeps await waiting, until the nav host's current page is of type F and
     * resumed.
     */
    private inline fun <reified F : Fragment> AppCompatActivity.page(): F = await {
        val host = supportFragmentManager.fragments.firstNotNullOfOrNull { it as? NavHostFragment }
        (host?.childFragmentManager?.primaryNavigationFragment as? F)?.takeIf { it.isResumed }
    }

    /** The view of the dialog (fragment by [tag]) that shows [text]. */
    private fun FragmentManager.dialog(tag: String, text: String): View = await {
        // Matches text as a substring of any text in the dialog, and takes the last such dialog,
        // so an earlier one under the same tag that shows other text is not picked.
        fragments.filter { it.tag == tag && it.isAdded }.mapNotNull { it.view }.lastOrNull { v -> texts(v).any { text in it } }
    }

    /**
     * The root of the layout the activity set as its content.
     */
    private fun AppCompatActivity.content() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Text of the clipboard's first item, or null when nothing has been copied.
     */
    private fun clip() = app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

    /**
     * Fails the test (via !!) unless this view is the root of a data binding.
     */
    private fun <B : ViewDataBinding> View.bound(): B = DataBindingUtil.findBinding(this)!!

    /**
     * Needs the latest toast to equal text exactly; an earlier toast with the same text is not
     * enough.
     */
    private fun toasted(text: String) = await { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    @Test
    fun switchTheCurrentTeam() {
        login()
        val first = newTeam("一队")
        val second = newTeam("二队")
        // Makes the first team current, since creating the second left that one current.
        call { chooseTeamFlow(first, null, model) }
        home()
        val screen = launch(TeamListActivity::class.java).get()
        val list = screen.findViewById<RecyclerView>(R.id.rvTeams)
        list.row(3)
        // the current team first, the personal identity last
        assertEquals(listOf("一队", "当前团队", "二队", "切换到此团队", "个人身份", "切换到此团队", "没有更多了"), texts(list))
        // Row 1 is the second team, the current team taking row 0.
        tap(list.row(1))
        homeShows("二队")
        assertEquals(second, currentTeamId())
    }

    @Test
    fun acceptAnOperatorInvitation() {
        login()
        val operator = newTeam("运营商")
        // The second account is the invited one; the first's team id serves as the relation id
        // below.
        login()
        val own = newTeam("合作队")
        call { chooseTeamFlow(own, null, model) }
        home()
        fun open(relationId: String) = launch(OperatorActivity::class.java, Intent(app, OperatorActivity::class.java)
            .putExtra("data", QrcodeEntity(8, null, null, relationId))).get()
        // a relation the server does not know: agreeing shows the server's refusal
        val wrong = open("no-such-relation")
        wrong.content().tap(app.getString(R.string.agree))
        // The refusal shows in a failure dialog carrying the server's message.
        wrong.supportFragmentManager.dialog("failure", "关联主体不存在")
        // the inviting team, the current team; the dialog picks the personal identity instead
        val screen = open(operator)
        await { texts(screen).takeIf { it == listOf("确认加入团队", "运营商", "当前团队：合作队", "同意", "不同意") } }
        tap(screen.content().bound<ActivityOperatorBinding>().teamView)
        // The team picker is the dialog tagged "list" that shows the current team's name.
        val rows = screen.supportFragmentManager.dialog("list", "合作队").findViewById<RecyclerView>(R.id.rvTeam)
        rows.row(1)
        assertEquals(listOf("合作队", "当前团队", "个人身份", "切换到此团队"), texts(rows))
        // Row 1 of the picker is the personal identity.
        tap(rows.row(1))
        await { texts(screen).takeIf { "当前团队：个人身份" in it } }
        screen.content().tap(app.getString(R.string.agree))
        await { screen.takeIf { it.isFinishing } }
        // The screen finishing alone does not prove the call succeeded, so the server log is
        // checked too.
        assertTrue(server.log.contains("[api] ysmPartner/addPartnerV2 -> 1 操作成功"))
    }

    @Test
    fun chooseToCreateOrJoinATeam() {
        val screen = launch(CreateOrJoinTeamActivity::class.java).get()
        tap(screen.findViewById(R.id.viewCreateGroup))
        // Tapping only records the started intent; the create page is never opened here.
        assertEquals(CreateTeamActivity::class.java.name, nextStarted().component!!.className)
        tap(screen.findViewById(R.id.viewJoinGroup))
        val join = launch(JoinTeamActivity::class.java, nextStarted().also { assertEquals(JoinTeamActivity::class.java.name, it.component!!.className) }).get()
        // the join page's back arrow goes back
        tap(join.findViewById<View>(R.id.titleJoin).all().first { it is ImageButton })
        assertTrue(join.isFinishing)
    }

    @Test
    fun createATeam() {
        login()
        fun create(name: String): CreateTeamActivity {
            val screen = launch(CreateTeamActivity::class.java).get()
            val page = screen.page<Fragment>()
            page.requireView().findViewById<EditText>(R.id.etGroupName).setText(name)
            tap(page.requireView().findViewById(R.id.btnCreateGroup))
            // The confirmation dialog lives in the page's own child fragment manager, not the
            // activity's.
            page.childFragmentManager.dialog("confirm", name).tap(app.getString(R.string.create))
            await { texts(screen).takeIf { app.getString(R.string.format_create_success, name) in it } }
            return screen
        }
        // the success page, then on to adding members: the QR page of the team just created
        val screen = create("新建队")
        val userId = mmkv.decodeString("userId")!!
        // Checked before the second create, so exactly one team is expected.
        assertEquals(listOf("新建队"), runBlocking { model.teamListFlow(userId).first() }.data!!.ucUserTeamEntityList!!.map { it.teamName })
        tap(screen.findViewById(R.id.btnAddMember))
        val add = launch(AddMemberActivity::class.java, nextStarted()).get()
        tap(add.page<Fragment>().requireView().findViewById(R.id.btnQrCode))
        val qr = add.page<AddMemberTeamQrcodeFragment>().requireView()
        // The team code is filled in after the page shows, so the test waits for it before reading
        // the page's texts.
        await { qr.bound<AddMemberQrcodeBinding>().tvGroupCode.text.takeIf { it.isNotBlank() } }
        assertTrue(texts(qr).contains("新建队"))
        // or skipping: Home on the team just created
        tap(create("二队").findViewById(R.id.btnSkip))
        homeShows("二队")
    }

    @Test
    fun joinATeamByItsCode() {
        // The owner's phone is kept because the confirm dialog names the inviter by it.
        val owner = login()
        val teamId = newTeam("加入队")
        val code = call { createTeamCodeFlow(model, teamId) }!!.joinCode!!
        login()
        var screen = launch(JoinTeamActivity::class.java).get()
        tap(screen.findViewById(R.id.btnInputCode))
        var input = await { screen.page<Fragment>().view?.findViewById<EditText>(R.id.etGroupCode) }
        // join() reads input when it runs, so after input is reassigned below it types into the
        // new page's field.
        fun join(text: String) = input.setText(text).also { tap(input.rootView.findViewById(R.id.btnJoinGroup)) }
        join("NOSUCH")
        screen.supportFragmentManager.dialog("failure", app.getString(R.string.join_team_error_and_retry))
        // a valid code: the page asks to confirm the inviter and team, then joins and switches to it
        join(code)
        screen.supportFragmentManager.dialog("confirm", "$owner 邀请您加入团队 加入队").tap(app.getString(R.string.join))
        toasted(app.getString(R.string.join_and_change_team))
        homeShows("加入队")
        assertEquals(teamId, currentTeamId())
        // joining again (from a new join page) is refused as a duplicate
        screen = launch(JoinTeamActivity::class.java).get()
        tap(screen.page<Fragment>().requireView().findViewById(R.id.btnInputCode))
        input = await { screen.page<Fragment>().view?.findViewById<EditText>(R.id.etGroupCode) }
        join(code)
        screen.supportFragmentManager.dialog("failure", app.getString(R.string.join_team_duplicated))
    }

    @Test
    fun chooseAnIdentityAfterLogin() {
        login()
        val other = newTeam("他队")
        val code = call { createTeamCodeFlow(model, other) }!!.joinCode!!
        val phone = login()
        // no team yet: create, join or personal use
        val none = launch(IdentityActivity::class.java).get()
        assertEquals(listOf("选择身份", "创建团队", "加入团队", "个人使用"), texts(none.page<IdentityCreateFragment>().requireView()))
        none.content().tap("创建团队")
        assertEquals(CreateTeamActivity::class.java.name, nextStarted().component!!.className)
        // The team is created through the repository, as the screen was only checked for the page
        // it starts.
        val teamId = newTeam("身份队")
        call { joinTeamFlow(code, model) }
        // Joining makes the other team current and quitting it leaves none chosen, so the screen
        // below shows the team list rather than the create page.
        call { quitTeamFlow(model, other) }
        // teams but no identity chosen (the current team was left): the team list, the personal identity last; choosing goes Home
        val screen = launch(IdentityActivity::class.java).get()
        val list = screen.page<IdentityTeamListFragment>().requireView().findViewById<RecyclerView>(R.id.rvTeams)
        list.row(2)
        assertEquals(listOf("身份队", phone, "个人身份", phone, app.getString(R.string.create_or_join_other_team)), texts(list))
        tap(list.row(0))
        assertEquals(HomeActivity::class.java.name, nextStarted().component!!.className)
        assertEquals(teamId, currentTeamId())
    }

    @Test
    fun inviteMembers() {
        login()
        newTeam("邀请队")
        // Creating a team leaves it current, as the page's team name checks; home() loads that
        // into the view model the page reads.
        home()
        val screen = launch(AddMemberActivity::class.java).get()
        tap(screen.findViewById(R.id.btnQrCode))
        val page = screen.page<AddMemberTeamQrcodeFragment>()
        val binding = page.requireView().bound<AddMemberQrcodeBinding>()
        val first = await { binding.tvGroupCode.text.toString().takeIf { it.isNotBlank() } }
        assertTrue(texts(page.requireView()).contains("邀请队"))
        // the owner may renew the code, then copy it
        tap(binding.btnRefreshCode)
        // Waits until the shown code changes, which proves the renew request came back.
        val code = await { binding.tvGroupCode.text.toString().takeIf { it != first } }
        tap(binding.tvGroupCode)
        toasted(app.getString(R.string.team_code_copied))
        assertEquals(code, clip())
        // sharing loads the invite link (with the inviter and isShare); sending it needs WeChat
        fun share() = tap(binding.btnShareQrcode).let { await { page.parentFragmentManager.findFragmentByTag("shareQrcode") as ShareQrcodeDialogVm? }.binding }
        tap(share().btnShareLink)
        toasted(app.getString(R.string.team_code_link_copied))
        // The clip text is the assertion's message, so a failure shows the copied link.
        assertTrue(clip()!!, clip()!!.contains("userId=" + mmkv.decodeString("userId")) && clip()!!.endsWith("isShare=true"))
        idle()
        tap(share().btnShareWechat)
        toasted(app.getString(R.string.wechat_install_hint))
    }

    @Test
    fun searchMembersAndLeaveTheTeam() {
        val owner = login()
        val teamId = newTeam("成员队")
        // Saved before the member's login() overwrites the stored keys.
        val ownerLogin = mmkv.decodeString("userId") to mmkv.decodeString("userToken")
        val code = call { createTeamCodeFlow(model, teamId) }!!.joinCode!!
        val member = login()
        call { joinTeamFlow(code, model) }
        home()
        val screen = launch(MemberListActivity::class.java).get()
        val binding = screen.findViewById<View>(R.id.rvMemberList).bound<MemberListBinding>()
        binding.rvMemberList.row(1)
        // For example, "13720000001" becomes "137****0001": the first three and last four digits
        // around four stars.
        val masked = { phone: String -> phone.take(3) + "****" + phone.takeLast(4) }
        assertEquals(listOf(masked(owner), "超级管理员", masked(member), "普通成员"), texts(binding.rvMemberList))
        // the search box filters by phone
        binding.includeSearch.searchInput.setText(member)
        // Setting the text does not filter; the search runs on the keyboard's search action.
        binding.includeSearch.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        await { texts(binding.rvMemberList).takeIf { it == listOf(masked(member), "普通成员") } }
        // the member leaves through the quit sheet: Home in the personal identity
        tap(binding.inviteView)
        screen.supportFragmentManager.dialog("quit", app.getString(R.string.quit_current_team)).tap(app.getString(R.string.quit_current_team))
        // With no team, Home names the personal identity by the member's phone.
        homeShows(member)
        assertEquals(null, currentTeamId())
        // the owner, who has no quit button, adds members
        mmkv.encode("userId", ownerLogin.first)
        mmkv.encode("userToken", ownerLogin.second)
        // home() reloads, and waits, until the view model holds the owner again.
        home()
        // Row 0 is awaited so the list has loaded before the add button is tapped.
        val own = launch(MemberListActivity::class.java).get().apply { findViewById<RecyclerView>(R.id.rvMemberList).row(0) }
        tap(own.findViewById(R.id.btnAddMember))
        assertEquals(AddMemberActivity::class.java.name, nextStarted().component!!.className)
    }

    companion object {
        /**
         * Kept in the companion, so the count runs on across tests in the same run.
         */
        private val phones = AtomicLong(20_000_000)
    }
}

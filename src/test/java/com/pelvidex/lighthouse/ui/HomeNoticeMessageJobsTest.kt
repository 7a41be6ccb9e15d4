/*
 * Drives the home, notice and message screens end to end on the ScreenTest base. Accounts, teams
 * and notices are created directly through the network repository's flows, and the screens are
 * then launched and tapped the way a user would. Logging in only writes the token and user id into
 * MMKV, so a test switches user by rewriting them before it launches the next screen. Helpers walk
 * the view tree and wait on the main looper until the expected text, fragment or list size
 * appears, and on timeout they fail with the texts that were shown. Phone numbers come from a
 * class-wide counter, so every sign-up is a new account.
 */
package com.pelvidex.lighthouse.ui

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterViewFlipper
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.usercenter.createNoticeFlow
import app.usercenter.createTeamCodeFlow
import app.usercenter.createTeamFlow
import app.usercenter.joinTeamFlow
import app.usercenter.registerFlow
import com.google.android.material.tabs.TabLayout
import com.pelvidex.lighthouse.ScreenTest
import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity
import com.pelvidex.lighthouse.entity.login.LoginEntity
import com.pelvidex.lighthouse.ui.home.HomeActivity
import com.pelvidex.lighthouse.ui.message.MessageListActivity
import com.pelvidex.lighthouse.ui.message.MessageSettingFragment
import com.pelvidex.lighthouse.ui.mine.UserInfoActivity
import com.pelvidex.lighthouse.ui.notice.NoticeActivity
import com.pelvidex.lighthouse.ui.notice.NoticeDetailActivity
import com.pelvidex.lighthouse.ui.notice.NoticeListFragment
import com.pelvidex.lighthouse.ui.notice.NoticeMemberListFragment
import com.pelvidex.lighthouse.ui.notice.NoticeOperationFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.weltevik.lighthouse.R
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ui.dialog.BottomOptionsDialog
import ui.dialog.MessageDialogFragment

/** From their screens: home, notices and messages, through the app's DI graph against the server stand-in. */
class HomeNoticeMessageJobsTest : ScreenTest() {
    /**
     * A getter, so each access asks the current test's component for the repository.
     */
    private val model get() = component.provideNetworkRepository()

    /**
     * Runs the fetch through dataFlow, blocking, and keeps only the data of the first emission; it
     * is null when that response carries no data, which callers using !! treat as a failure.
     */
    private fun <T> call(fetch: suspend () -> ApiResponse<T>): T? = runBlocking { model.dataFlow(null, fetch).first().data }

    /**
     * Screens launched afterwards run as this user, so it must be called before launching them.
     */
    private fun logIn(login: LoginEntity) {
        mmkv.encode("userToken", login.token)
        mmkv.encode("userId", login.userId)
    }

    /** Registers a new account through the server and logs it in. */
    private fun signUp(): LoginEntity {
        // The prefix plus the next counter value gives an eleven-digit number not used before in
        // this class, e.g. 137 and 30000001 make 13730000001.
        val phone = "137${phones.incrementAndGet()}"
        runBlocking { model.sendMobileCodeFlow(phone, 1).first() }
        // The code is the last word of the server's log line for this number; unlike await, there
        // is no wait here, and last throws if no such line was logged.
        val code = server.log.last { it.startsWith("[sms] to $phone ") }.substringAfterLast(' ')
        // The new account is also logged in, so the calls that follow run as it.
        return call { registerFlow(model, phone, code) }!!.also(::logIn)
    }

    /** An admin's team with one notice, joined by a member who is left logged in; returns the admin. */
    private fun teamWithMember(): LoginEntity {
        val admin = signUp()
        // The team id is the data cast to String; the cast fails if that data is null.
        val teamId = call { createTeamFlow(model, "公告队") } as String
        // Made while the admin is still logged in; the member uses it below.
        val joinCode = call { createTeamCodeFlow(model, teamId) }!!.joinCode!!
        // Posted by the admin before anyone joins.
        call { createNoticeFlow(model, "停电通知", "周六停电", 1) }
        // The second sign-up logs the member in, replacing the admin, and the member then joins
        // with the code and stays logged in; callers switch back with logIn on the returned admin.
        signUp()
        call { joinTeamFlow(joinCode, model) }
        return admin
    }

    /**
     * Depth first, parent before children: the view itself, then each child's subtree in child
     * order.
     */
    private fun View.all(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    /** The shown view with [text] under this one, waiting for it. */
    private fun View.text(text: String): TextView =
        runCatching { await { all().firstOrNull { it is TextView && it.isShown && it.text.toString() == text } as TextView? } }
            .getOrElse { throw AssertionError("$text not in ${texts(this)}") }

    /** The list row holding the view. */
    private fun View.row(): View = if (parent is RecyclerView) this else (parent as View).row()

    /**
     * Waits until the nav host's primary fragment is an F; the safe cast gives null for any other
     * page, so this also waits out a navigation still in progress.
     */
    private inline fun <reified F : Fragment> FragmentActivity.page(host: Int): F = await {
        (supportFragmentManager.findFragmentById(host) as NavHostFragment?)?.childFragmentManager?.primaryNavigationFragment as? F
    }

    /**
     * Waits until every given text is among the shown texts, in any order; on timeout the error
     * lists what was there.
     */
    private fun FragmentActivity.shows(vararg what: String) = runCatching { await { texts(this).takeIf { it.containsAll(what.toList()) } } }
        .getOrElse { throw AssertionError("${what.toList()} not in ${texts(this)}") }

    /** Home, with the user and the first banner loaded. */
    private fun home(): HomeActivity {
        val home = launch(HomeActivity::class.java).get()
        // Waits until the app repository's user is the one stored in MMKV, so a screen opened
        // after a user switch is not checked against the previous user.
        await { component.provideAppRepository().userFlow.value.takeIf { it.userId == mmkv.decodeString("userId") } }
        val flipper = home.findViewById<AdapterViewFlipper>(R.id.flipper)
        // Then waits until the banner adapter has at least one item.
        await { flipper.adapter?.count?.takeIf { it > 0 } }
        return home
    }

    /** The notice list, opened from the home banner as the user reaches it. */
    private fun notices(): Pair<NoticeActivity, NoticeListFragment> {
        val home = home()
        // Taps the first TextView of the banner's current item; Robolectric only records the start
        // it triggers, so the recorded intent is launched by hand below.
        tap(home.findViewById<AdapterViewFlipper>(R.id.flipper).currentView.all().first { it is TextView })
        val notices = launch(NoticeActivity::class.java, nextStarted()).get()
        // The notice list is the nav host's primary fragment, waited for by page.
        return notices to notices.page(R.id.noticeHost)
    }

    @Test
    fun homeShowsTheLatestNoticesTheMiniAppsAndTheUser() {
        signUp()
        val home = home()
        // no announcements yet: one placeholder row
        home.shows("暂无公告", "扫码枪助手")
        // Creating a team puts 首页队 on the home screen after the refresh below.
        call { createTeamFlow(model, "首页队") }
        for (n in 1..4) {
            call { createNoticeFlow(model, "公告$n", "内容", 2) }
            // Spaces the notices in time, so 公告4, created last, is the newest.
            Thread.sleep(5)
        }
        // Refreshing loads the new team and notices into the screen that is already open.
        home.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        home.shows("公告4", "首页队", "扫码枪助手", "团队管理")
        val banner = home.findViewById<AdapterViewFlipper>(R.id.flipper).adapter
        // The banner holds three of the four notices, newest first; 公告1, the oldest, is left out.
        assertEquals(listOf("公告4", "公告3", "公告2"), (0 until banner.count).map { (banner.getItem(it) as HomeNoticeEntity).announcementTitle })
        // a banner opens the notice list
        tap(home.window.decorView.text("公告4"))
        assertEquals(NoticeActivity::class.java.name, nextStarted().component!!.className)
        // the team name, in the header, opens the profile
        tap(home.findViewById(R.id.tvNickname))
        assertEquals(UserInfoActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun updatedTermsAreOfferedOnlyAboveTheAcceptedVersion() {
        signUp()
        // the first start only records the current version
        val first = launch(HomeActivity::class.java).get()
        // The first start stores version 1 in protocolVersion; -1 is the default that marks it as
        // missing.
        await { mmkv.decodeInt("protocolVersion", -1).takeIf { it == 1 } }
        // No terms dialog appears on that first start.
        assertNull(first.supportFragmentManager.findFragmentByTag("protocolUpdate"))
        // With the server at version 2 the next home screen offers the terms; finally sets it back
        // to 1 for the other tests.
        server.termVersion = 2
        try {
            val declined = launch(HomeActivity::class.java).get()
            tap(await { declined.supportFragmentManager.findFragmentByTag("protocolUpdate") as MessageDialogFragment? }.requireView().text("不同意"))
            assertTrue(declined.isFinishing)
            // Declining finishes the screen and keeps the accepted version at 1.
            assertEquals(1, mmkv.decodeInt("protocolVersion", -1))
            val agreed = launch(HomeActivity::class.java).get()
            tap(await { agreed.supportFragmentManager.findFragmentByTag("protocolUpdate") as MessageDialogFragment? }.requireView().text("同意"))
            // Agreeing stores the server's version and leaves the screen open.
            assertEquals(2, mmkv.decodeInt("protocolVersion", -1))
            assertFalse(agreed.isFinishing)
        } finally {
            server.termVersion = 1
        }
    }

    @Test
    fun announcementsArePagedAndSearched() {
        // teamWithMember leaves the member logged in; logIn switches to the admin, so the new
        // notice is the admin's.
        logIn(teamWithMember())
        call { createNoticeFlow(model, "团建活动", "周日爬山", 2) }
        val (screen, list) = notices()
        screen.shows("团建活动", "周日爬山", "停电通知", "周六停电")
        // the pinned notice comes before the newer one
        assertTrue(texts(screen).indexOf("停电通知") < texts(screen).indexOf("团建活动"))
        // The list page must hold exactly one EditText, the search box; single fails otherwise.
        val search = list.requireView().all().filterIsInstance<EditText>().single()
        search.setText("停电")
        // The search runs on the IME search action, as it would from the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waits for the non-matching notice to disappear before checking that the matching one is
        // still shown.
        await { texts(screen).takeIf { "团建活动" !in it } }
        screen.shows("停电通知", "周六停电")
    }

    @Test
    fun aNoticeShowsItsBodyAndWhoHasReadIt() {
        val admin = teamWithMember()
        // First as the member, who is still logged in, so the member has read the notice before
        // the admin looks.
        val (memberList, _) = notices()
        tap(memberList.window.decorView.text("停电通知"))
        launch(NoticeDetailActivity::class.java, nextStarted()).get().shows("停电通知", "周六停电")
        logIn(admin)
        val (adminList, _) = notices()
        tap(adminList.window.decorView.text("停电通知"))
        val detail = launch(NoticeDetailActivity::class.java, nextStarted()).get()
        // the member has read it, the admin (who just opened it) too
        tap(detail.window.decorView.text("已读 2"))
        val members = detail.page<NoticeMemberListFragment>(R.id.noticeDetailHost)
        // Two readers are listed in the first tab.
        await { members.requireView().findViewById<RecyclerView>(R.id.rvMemberList).adapter!!.itemCount.takeIf { it == 2 } }
        val tabs = members.requireView().findViewById<TabLayout>(R.id.tabLayout)
        // The second tab's list must end up empty.
        tap(tabs.getTabAt(1)!!.view)
        await { members.requireView().findViewById<RecyclerView>(R.id.rvMemberList).adapter!!.itemCount.takeIf { it == 0 } }
    }

    @Test
    fun onlyAdminsPublishEditAndDeleteNotices() {
        val admin = teamWithMember()
        // a member gets no publish item and no row options
        val (memberScreen, memberList) = notices()
        memberScreen.shows("停电通知")
        // For a member, no shown 发布公告 appears anywhere in the list page.
        assertFalse(memberList.requireView().all().any { it is TextView && it.isShown && it.text == "发布公告" })

        logIn(admin)
        val (screen, list) = notices()
        tap(screen.window.decorView.text("发布公告"))
        // Publishing moves the same nav host to the form; page waits for it.
        var form = screen.page<NoticeOperationFragment>(R.id.noticeHost).requireView()
        form.findViewById<EditText>(R.id.etNoticeTitle).setText("新公告")
        form.findViewById<EditText>(R.id.etNoticeContent).setText("正文")
        tap(form.findViewById(R.id.btnCommit))
        // Committing returns to the list; the wait for the list fragment comes before the texts
        // are checked.
        screen.page<NoticeListFragment>(R.id.noticeHost)
        screen.shows("新公告", "正文", "停电通知")

        // Opens a row's options: it taps the first ImageView in the row that holds the title, then
        // waits for the BottomOptionsDialog tagged notice in the list fragment's child manager.
        fun options(title: String): View {
            tap(screen.window.decorView.text(title).row().all().first { it is ImageView })
            return await { list.childFragmentManager.findFragmentByTag("notice") as BottomOptionsDialog? }.requireView()
        }
        tap(options("新公告").text("编辑公告"))
        form = screen.page<NoticeOperationFragment>(R.id.noticeHost).requireView()
        // The edit form opens filled with the notice's body.
        assertEquals("正文", form.findViewById<EditText>(R.id.etNoticeContent).text.toString())
        form.findViewById<EditText>(R.id.etNoticeTitle).setText("改过的公告")
        tap(form.findViewById(R.id.btnCommit))
        screen.page<NoticeListFragment>(R.id.noticeHost)
        screen.shows("改过的公告", "停电通知")
        tap(options("改过的公告").text("删除公告"))
        // Deleting removes only that notice; 停电通知 stays.
        await { texts(screen).takeIf { "改过的公告" !in it && "停电通知" in it } }
    }

    /** The message tab of a fresh home screen, its rows in order. */
    private fun messageTab(): HomeActivity {
        val home = home()
        // The home tab must show its mini app before the message tab is tapped; after the tap,
        // both message categories must show.
        home.shows("扫码枪助手")
        tap(home.findViewById(R.id.tabMessage))
        home.shows("系统消息", "团队消息")
        return home
    }

    private fun openMessages(home: HomeActivity, title: String): MessageListActivity {
        // Tapping a category starts MessageListActivity, whose recorded intent is launched here.
        tap(home.window.decorView.text(title))
        return launch(MessageListActivity::class.java, nextStarted()).get()
    }

    @Test
    fun messagesListTheSystemAndTeamNotices() {
        logIn(teamWithMember())
        val home = messageTab()
        // nothing pinned: system, then team, then the mini apps by their sort
        val rows = texts(home)
        // Keeps only the four row titles and drops repeats, which leaves each title's first
        // appearance in layout order.
        assertEquals(listOf("系统消息", "团队消息", "扫码枪助手", "团队管理"), rows.filter { it in setOf("系统消息", "团队消息", "扫码枪助手", "团队管理") }.distinct())
        val system = openMessages(home, "系统消息").apply { shows("系统消息", "欢迎使用灯塔，您的账号已注册成功") }
        // The no_data placeholder is absent, so the system list is not empty.
        assertFalse(app.getString(R.string.no_data) in texts(system))
        val team = openMessages(home, "团队消息")
        // Exactly one shown text ends with 加入了团队, from the member joining.
        await { texts(team).singleOrNull { it.endsWith(" 加入了团队") } }
    }

    /** More team messages than a page holds: the older ones follow the first page at the end of the list. */
    @Test
    fun teamMessagesComePageByPage() {
        val admin = teamWithMember()
        // The member's login, read back from MMKV while teamWithMember leaves it in place, so it
        // can be restored after the admin posts.
        val member = LoginEntity(mmkv.decodeString("userToken")!!, mmkv.decodeString("userId")!!)
        logIn(admin)
        // 21 notices, 通知0 to 通知20, posted by the admin.
        repeat(21) { call { createNoticeFlow(model, "通知$it", "内容", 2) } }
        logIn(member)
        val team = openMessages(messageTab(), "团队消息")
        val list = team.findViewById<RecyclerView>(R.id.rvMessageList)
        // Waits until more than 20 items are loaded, so more than the first 20 have arrived.
        await { list.adapter?.itemCount?.takeIf { it > 20 } }
        // Scrolls to the last item so the oldest rows are laid out and shown for texts.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        // the newest page first, the oldest message (the first of the notices) last
        val shown = texts(team)
        // 通知1 must be shown before 通知0; a missing 通知1 gives -1, which the range rejects, and the
        // failure message is the shown texts.
        assertTrue(shown.toString(), shown.indexOf("通知1") in 0 until shown.indexOf("通知0"))
    }

    @Test
    fun aPinnedCategoryComesFirstAndUnpinningLasts() {
        signUp()
        fun settings(): Switch {
            val messages = openMessages(messageTab(), "团队消息")
            tap(messages.window.decorView.text("消息设置"))
            val page = messages.page<MessageSettingFragment>(R.id.messageHost)
            // The first Switch on the settings page, returned only once the view model's
            // settingFlow holds a value.
            return await { page.requireView().all().filterIsInstance<Switch>().first().takeIf { page.viewModel.settingFlow.value != null } }
        }
        val top = settings()
        // A new account's team category starts unpinned.
        assertFalse(top.isChecked)
        tap(top)
        await { top.takeIf { it.isChecked } }
        // pinned: the team row comes first
        assertEquals("团队消息", texts(messageTab()).first { it == "团队消息" || it == "系统消息" })
        // unpinning replaces the same row, so the category is unpinned when opened again
        val again = settings()
        assertTrue(again.isChecked)
        // This time the switch's parent is tapped; the wait below expects that tap to uncheck it.
        tap(again.parent as View)
        await { again.takeUnless { it.isChecked } }
        // A fresh settings page reads the unpinned state back.
        assertFalse(settings().isChecked)
    }

    companion object {
        /**
         * Class-wide and only ever incremented, so numbers never repeat across the tests of this
         * class.
         */
        private val phones = AtomicLong(30_000_000)
    }
}

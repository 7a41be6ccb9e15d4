/*
 * Runs the repository's calls against a server on this machine, using the repository the view
 * models get from the DI graph, which ScreenTest supplies along with the server. Each test
 * registers fresh phone numbers and reads SMS codes from the server's log. It acts as different
 * users by swapping the stored token that AuthInterceptor sends. It checks each result, or the
 * code of the ApiException that dataFlow throws.
 */
package app.usercenter

import androidx.paging.PagingSource
import app.remote.base.ApiException
import com.pelvidex.lighthouse.entity.ApiResponse
import com.pelvidex.lighthouse.entity.message.TeamMessageEntity
import com.pelvidex.lighthouse.entity.team.TeamMemberEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import com.pelvidex.lighthouse.ScreenTest
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.atomic.AtomicLong

/** The jobs' server calls through UserCenterModel, against the backend stand-in on this machine. */
class UserCenterModelTest : ScreenTest() {

    /** The token saveLoginParams stores, which AuthInterceptor sends. */
    private var token: String?
        get() = MMKV.defaultMMKV().decodeString("userToken")
        set(value) = MMKV.defaultMMKV().run { if (value == null) removeValueForKey("userToken") else encode("userToken", value) }
    // the repository as the view models get it from the DI graph
    private val model = component.provideNetworkRepository()

    /**
     * JUnit makes a new instance for each test, so every test starts logged out.
     */
    init {
        token = null
    }

    /**
     * Blocks for the first emission only and ignores anything the flow emits later.
     */
    private fun <T> Flow<T>.get(): T = runBlocking { first() }

    /**
     * With accept, the codes it accepts come back as a result instead of an ApiException; 101020
     * from ExpiredCodeMatcher below is one such code.
     */
    private fun <T> call(accept: ((Int) -> Boolean)? = null, fetch: suspend () -> ApiResponse<T>) =
        model.dataFlow(accept, fetch).get()

    /**
     * Only ApiException is caught. A success becomes an AssertionError, and any other exception
     * passes through.
     */
    private fun failure(block: () -> Any?): ApiException =
        try {
            block()
            throw AssertionError("the call succeeded")
        } catch (e: ApiException) {
            e
        }

    /**
     * Runs one refresh load with no key and a load size of 20. The cast means an error result
     * fails the test.
     */
    private fun <T : Any> load(source: PagingSource<Int, T>) =
        (runBlocking { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) } as PagingSource.LoadResult.Page<Int, T>).data

    /**
     * Takes the word after the last space of the latest "[sms] to <phone> " line, so it is the
     * newest code sent to that phone.
     */
    private fun smsCode(phone: String) =
        server.log.last { it.startsWith("[sms] to $phone ") }.substringAfterLast(' ')

    /**
     * The counter starts at 10_000_000, so the first number is "13910000001", which has 11 digits.
     * It is shared across instances, so no two tests in a run register the same phone.
     */
    private fun newPhone() = "139${phones.incrementAndGet()}"

    /** Registers an account with a password and leaves it logged in; returns its userId. */
    private fun register(phone: String, password: String = "secret1"): String {
        model.sendMobileCodeFlow(phone, 1).get()
        // Storing the new token here makes every later call in the test run as this account.
        val login = call { registerFlow(model, phone, smsCode(phone)) }.data!!
        token = login.token
        call { setPasswordFlow(phone, password, model)!! }
        return login.userId
    }

    @Test
    fun logInWithPassword() {
        val phone = newPhone()
        val userId = register(phone)
        // Clears the session, so the login below has to go through the password.
        token = null
        val login = call { PasswordLoginFlow(phone, "secret1", model)() }
        assertEquals(userId, login.data!!.userId)
        // A wrong password must come back as code 101006.
        assertEquals(101006, failure { call { PasswordLoginFlow(phone, "wrong", model)() } }.code)
    }

    @Test
    fun logInWithSmsCode() {
        val phone = newPhone()
        val userId = register(phone)
        token = null
        assertEquals(1, model.sendMobileCodeFlow(phone, 2).get().code)
        // A code that was never sent must come back as 101003.
        assertEquals(101003, failure { call { codeLoginFlow(phone, "000000x", model) } }.code)
        assertEquals(userId, call { codeLoginFlow(phone, smsCode(phone), model) }.data!!.userId)
    }

    @Test
    fun registerAnAccountOnlyOnce() {
        val phone = newPhone()
        val userId = register(phone)
        assertEquals(phone, model.teamListFlow(userId).get().data!!.account)
        // 101002 (already registered) reaches the caller as a result, not as an error
        assertEquals(101002, model.sendMobileCodeFlow(phone, 1).get().code)
    }

    @Test
    fun resetAForgottenPassword() {
        val phone = newPhone()
        register(phone)
        model.sendMobileCodeFlow(phone, 6).get()
        val code = smsCode(phone)
        // Putting "1" in front of the real code makes it wrong, which gives 101003; a new code is
        // then sent for the real check.
        assertEquals(101003, failure { model.verifyMobileCodeFlow(phone, "1$code", 6).get() }.code)
        model.sendMobileCodeFlow(phone, 6).get()
        // The sign from a successful check is what allows the password reset.
        val sign = model.verifyMobileCodeFlow(phone, smsCode(phone), 6).get().data!!
        model.resetPasswordFlow(phone, "newSecret", sign).get()
        // the reset ends the old session; the new password logs in
        assertEquals(14, failure { call { MineInfoFlow(model)() } }.code)
        assertEquals(1, call { PasswordLoginFlow(phone, "newSecret", model)() }.code)
    }

    @Test
    fun createATeamAndJoinItByCode() {
        register(newPhone())
        val teamId = call { createTeamFlow(model, "灯塔一队") }.data as String
        val joinCode = call { createTeamCodeFlow(model, teamId) }.data!!.joinCode!!
        // Registering the second phone replaces the token, so the join below runs as the new
        // member.
        val memberId = register(newPhone())
        assertEquals(101020, call(ExpiredCodeMatcher) { TeamNameFlow("NOSUCH", model)() }.code)
        assertEquals("灯塔一队", call(ExpiredCodeMatcher) { TeamNameFlow(joinCode, model)() }.data!!.teamName)
        call(ExpiredCodeMatcher) { joinTeamFlow(joinCode, model) }
        assertEquals(listOf(teamId), model.teamListFlow(memberId).get().data!!.ucUserTeamEntityList!!.map { it.teamId })
        // The query flow is left at null here.
        val members = load(TeamMemberPageSource(teamId, MutableStateFlow(null), model))
        // The team must list two members, with roleNo 1 first and 3 second.
        assertEquals(listOf(1, 3), members.map { (it as TeamMemberEntity).roleNo })
    }

    @Test
    fun publishListAndReadNotices() {
        register(newPhone())
        val teamId = call { createTeamFlow(model, "公告队") }.data as String
        val joinCode = call { createTeamCodeFlow(model, teamId) }.data!!.joinCode!!
        call { createNoticeFlow(model, "停电通知", "周六停电", 1) }
        // Kept so the admin can act again after the member's registration replaces the token.
        val adminToken = token
        val memberId = register(newPhone())
        call { joinTeamFlow(joinCode, model) }
        // The member gets 103001 when trying to publish.
        assertEquals(103001, failure { call { createNoticeFlow(model, "越权", "成员不能发布", 0) } }.code)
        // The search text "停电" must match exactly one notice; single fails on zero or on several.
        val notice = load(NoticeListDataSource(MutableStateFlow("停电"), model, false)).single()
        assertEquals("周六停电", call { NoticeDetailFlow(notice.announcementId!!, model)() }.data!!.content)
        // Only the admin's view is checked for readers, after the member has opened the notice
        // above.
        token = adminToken
        val readers = call { NoticeMemberListFlow(notice.announcementId!!, 1, model)() }.data!!
        assertEquals(listOf(memberId), readers.map { it.userId })
    }

    @Test
    fun readSystemAndTeamMessages() {
        register(newPhone())
        val teamId = call { createTeamFlow(model, "消息队") }.data as String
        val joinCode = call { createTeamCodeFlow(model, teamId) }.data!!.joinCode!!
        val ownerToken = token
        register(newPhone())
        call { joinTeamFlow(joinCode, model) }
        token = ownerToken
        // Once the member has joined, the owner has one system message and one team message titled
        // 新成员加入.
        assertEquals(1, call { systemMessageListFlow(null, model) }.data!!.size)
        assertEquals("新成员加入", (load(TeamMessagePageSource(model)).single() as TeamMessageEntity).title)
        token = null
        // Without a token the same call fails with 14.
        assertEquals(14, failure { call { systemMessageListFlow(null, model) } }.code)
    }

    @Test
    fun uploadAnAvatar() {
        register(newPhone())
        val file = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        val url = call { uploadImageFlow(file, "avatar", model) }.data!!.fileUrl!!
        // A plain client fetches the file, so the returned URL must serve the bytes without the
        // app's interceptors.
        assertEquals(listOf<Byte>(1, 2, 3), OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes().toList())
        call { UpdateUserInfoFlow(null, url, model)() }
        assertEquals(url, call { MineInfoFlow(model)() }.data!!.avatar)
        file.writeBytes(ByteArray(0))
        // The same file, emptied to zero bytes, is refused with 400.
        assertEquals(400, failure { call { uploadImageFlow(file, "avatar", model) } }.code)
    }

    companion object {
        private val phones = AtomicLong(10_000_000)
    }
}

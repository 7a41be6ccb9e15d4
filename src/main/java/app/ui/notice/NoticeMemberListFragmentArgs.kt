package app.ui.notice

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args of NoticeMemberListFragment (nav_notice_detail): the read and unread counts of the notice. */
data class NoticeMemberListFragmentArgs(
  val read: Int = 0,
  val unread: Int = 0
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NoticeMemberListFragmentArgs =
      NoticeMemberListFragmentArgs(bundle.getInt("read"), bundle.getInt("unread"))
  }
}

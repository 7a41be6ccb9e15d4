package app.ui.notice

import android.os.Bundle
import androidx.navigation.NavArgs
import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity

/** Safe Args of NoticeOperationFragment (nav_notice): the notice to edit, null to publish a new one. */
data class NoticeOperationArgs(
  @JvmField val notice: HomeNoticeEntity? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NoticeOperationArgs {
      bundle.setClassLoader(NoticeOperationArgs::class.java.classLoader)
      return NoticeOperationArgs(bundle.getParcelable("notice"))
    }
  }
}

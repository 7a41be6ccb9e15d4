/*
 * A click handler that opens the service protocol page in WebpageActivity, titled with the
 * service_agreement string.
 */
package app.ui

import android.app.Activity
import android.view.View
import net.toUrlString
import com.pelvidex.lighthouse.ui.browser.WebpageActivity
import com.weltevik.lighthouse.R
import okhttp3.HttpUrl.Companion.toHttpUrl

class ServiceProtocolClickListener(private val activity: Activity) : Function1<View, Unit> {
  override fun invoke(view: View) {
    // addPathSegment appends one encoded segment to the base URL, so the path ends in
    // /serviceProtocol.
    val url =
        "https://h5.app.example/".toHttpUrl()
            .newBuilder()
            .addPathSegment("serviceProtocol")
            .toUrlString()

    WebpageActivity.start(activity, url, activity.getString(R.string.service_agreement)
    )
  }
}

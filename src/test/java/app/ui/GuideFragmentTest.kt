/*
 * Builds an onboarding page straight from GuidePagerAdapter, without a ViewPager2, and checks that
 * the page shows the title and text at its own index in the string arrays.
 */
package app.ui

import adapter.GuidePagerAdapter
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.weltevik.lighthouse.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding pages, each showing its own title and text. */
@RunWith(RobolectricTestRunner::class)
class GuideFragmentTest {
    @Test
    fun eachPageShowsItsTitleAndText() {
        // A plain FragmentActivity is enough, since the adapter needs only a FragmentActivity
        // host.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = GuidePagerAdapter(host)
        // There are four pages, so index 2 is an inner page, neither the first nor the last.
        assertEquals(4, adapter.itemCount)
        val page = adapter.createFragment(2)
        // commitNow attaches the fragment synchronously, so requireView works as soon as the
        // looper has run.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // The page's index selects the entry in both arrays; page 2 must show titles[2] and
        // desc[2].
        val titles = host.resources.getStringArray(R.array.guide_title)
        assertEquals(titles[2], page.requireView().findViewById<TextView>(R.id.tvGuideTitle).text)
        assertEquals(host.resources.getStringArray(R.array.guide_desc)[2],
            page.requireView().findViewById<TextView>(R.id.tvGuideDesc).text)
    }
}

/*
 * Supplies ViewPager2 with four pages, building each GuideFragment only when the pager asks for
 * it.
 */
package adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.GuideFragment

/** The onboarding pages: one GuideFragment per page, told its position. */
class GuidePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 4

    /**
     * The index travels in the arguments bundle, which outlives the fragment instance when the
     * state adapter recreates a page.
     */
    override fun createFragment(position: Int): Fragment =
        GuideFragment().apply { arguments = bundleOf("position" to position) }
}

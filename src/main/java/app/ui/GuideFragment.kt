/*
 * Shows one onboarding page, using the position argument to pick the image, title and description
 * at the same index.
 */
package app.ui

import android.os.Bundle
import app.base.BaseFragment
import coil.load
import com.pelvidex.lighthouse.common.utils.FragmentBinding
import app.databinding.GuideBinding
import com.weltevik.lighthouse.R

class GuideFragment : BaseFragment(R.layout.fragment_guide) {

  private val binding by FragmentBinding(GuideBinding::class.java)

  private val guideImages =
      arrayOf(R.drawable.ic_guide_1, R.drawable.ic_guide_2, R.drawable.ic_guide_3, R.drawable.ic_guide_4)

  companion object {}

  override fun onViewReady(savedInstanceState: Bundle?) {
    binding.apply {

      val titles = resources.getStringArray(R.array.guide_title)

      val desc = resources.getStringArray(R.array.guide_desc)

      // guideImages has four entries, so a position of 4 or more, or one past either string array,
      // throws ArrayIndexOutOfBoundsException.
      ivGuide.load(guideImages[position])

      tvGuideTitle.text = titles[position]

      tvGuideDesc.text = desc[position]
    }
  }

  /**
   * Missing arguments fall back to page 0, and getInt also returns 0 when the key is absent.
   */
  private val position: Int
    get() = arguments?.getInt("position") ?: 0
}

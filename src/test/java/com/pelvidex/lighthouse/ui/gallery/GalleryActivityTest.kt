/*
 * Opens GalleryActivity with a limit of one picture and two pictures already selected, triggers
 * the toolbar's done action, and checks the result. It must be RESULT_OK, and its "data" list must
 * hold only the first picture, so the selection is cut to maxCount in its original order.
 */
package com.pelvidex.lighthouse.ui.gallery

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import app.lighthouse.core.Picture
import com.tencent.mmkv.MMKV
import com.weltevik.lighthouse.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleryActivityTest {

    /** The pictures chosen in the gallery (at most maxCount) go back to the H5 page's caller. */
    @Test
    fun doneReturnsTheChosenPictures() {
        // MMKV must be initialized before the activity is built.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val pictures = arrayListOf(Picture("a.jpg", Uri.parse("content://media/1"), 1, 1), Picture("b.jpg", Uri.parse("content://media/2"), 1, 2))
        val intent = Intent(RuntimeEnvironment.getApplication(), GalleryActivity::class.java)
            .putExtra("maxCount", 1).putParcelableArrayListExtra("selected", pictures)
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        // Runs the done menu item as a tap on it would.
        activity.findViewById<Toolbar>(R.id.titleGallery).menu.performIdentifierAction(R.id.done, 0)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(pictures.take(1), shadowOf(activity).resultIntent.getParcelableArrayListExtra<Picture>("data"))
    }
}

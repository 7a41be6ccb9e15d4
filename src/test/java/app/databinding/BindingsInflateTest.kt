package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.weltevik.lighthouse.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /** Each binding in the build inflates its layout: a missing id or a view of the wrong type fails it. */
    @Test
    fun everyBindingInflatesItsLayout() {
        // Uses the app theme, so themed attributes in the layouts resolve.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // Lists the binding classes as files beside AboutUsBinding, so this works only while the
        // classes sit in a directory, not a jar.
        val dir = File(AboutUsBinding::class.java.getResource("AboutUsBinding.class")!!.toURI()).parentFile!!
        // Skipping names with '$' leaves out nested and synthetic classes; the inflate chosen
        // below is the one-argument overload.
        val inflated = dir.list()!!.filter { '$' !in it && it.endsWith(".class") }
            .map { Class.forName("app.databinding." + it.removeSuffix(".class")) }
            // a navigation host (a FragmentContainerView root) inflates only inside its activity
            .filter { it.declaredFields.none { f -> f.name == "rootView" && f.type == FragmentContainerView::class.java } }
            .filter { it != ActivityHomeBinding::class.java } // its nav host sits under a FrameLayout root
            .mapNotNull { it.declaredMethods.find { m -> m.name == "inflate" && m.parameterCount == 1 } }
            .map { inflate ->
                val binding = inflate.invoke(null, inflater) as ViewBinding
                if (binding is ViewDataBinding) {
                    // the generated subclass found through DataBinderMapperImpl, bound once with no variables set
                    assertEquals(inflate.declaringClass, binding.javaClass.superclass)
                    // Runs the bindings once, with every variable still null.
                    binding.executePendingBindings()
                }
                binding.root
            }
        // Fails if the filters left nothing, which would otherwise pass without checking anything.
        assertTrue(inflated.isNotEmpty())
    }
}

/*
 * Base activity that the app's screens extend. It lets content draw behind the system bars and
 * applies the saved locale to the base context. It hides the soft keyboard on outside touches and
 * before starting activities, and shows or dismisses one shared loading dialog. onCreate calls the
 * subclass hooks in a fixed order: handleIntent, initView, the view-model collectors with
 * initObserver, then initData. The collectors turn messages into toasts or loading-dialog updates,
 * and a language-change event recreates the activity.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.getSystemService
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.locale.LocaleHelper
import com.pelvidex.lighthouse.common.bus.EventBus
import com.pelvidex.lighthouse.common.bus.LanguageChangedEvent
import com.hjq.toast.ToastUtils
import com.tencent.mmkv.MMKV
import com.umeng.message.PushAgent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import ui.dialog.LoadingDialog

abstract class BaseActivity : AppCompatActivity() {

  /**
   * Created on first use and reused for every show and dismiss, so its message field keeps the
   * latest text between calls.
   */
  private val loadingDialog by lazy { LoadingDialog() }

  /**
   * Starts true and is flipped once in onResume, so onFirstResume runs only on the first resume of
   * each activity instance; a recreated activity gets a new flag.
   */
  private val firstResume = AtomicBoolean(true)

  override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
    if (ev?.action == MotionEvent.ACTION_DOWN) {
      val view = currentFocus
      // Hide the keyboard when the touch lands outside the focused EditText
      val shouldHide =
        if (view is EditText) {
          val location = IntArray(2)
          view.getLocationInWindow(location)
          val left = location[0]
          val top = location[1]
          // Example: an EditText at window position (100, 200) sized 300 by 50 spans x 100 to 400
          // and y 200 to 250. A touch at (50, 220) is outside, so the keyboard hides and focus
          // clears. A touch exactly on an edge also counts as outside because the comparisons are
          // strict.
          !(ev.x > left && ev.x < left + view.width && ev.y > top && ev.y < top + view.height)
        } else {
          false
        }
      if (shouldHide) {
        hideKeyboard()
        currentFocus?.clearFocus()
      }
    }
    // The event is always passed on, so the touch still reaches its target after the keyboard is
    // hidden.
    return super.dispatchTouchEvent(ev)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Let the content draw behind the system bars
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window.setDecorFitsSystemWindows(false)
    } else {
      @Suppress("DEPRECATION")
      window.decorView.systemUiVisibility =
        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
          View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    // Subclasses initialise after the window flags are set and before view-model observation
    // starts; initData runs last, once the observers are in place.
    handleIntent()
    initView(savedInstanceState)

    // Only activities implementing ViewModelOwner get the message collectors and the initObserver
    // call.
    if (this is ViewModelOwner<*>) {
      val viewModel = viewModel

      lifecycleScope.launchWhenCreated {
        viewModel.compressMessages.collect { message ->
          ToastUtils.show(message)
        }
      }

      // A null or blank upload message closes the loading dialog; any other text shows the dialog
      // with that text.
      lifecycleScope.launchWhenCreated {
        viewModel.uploadMessages.collect { message ->
          if (message.isNullOrBlank()) {
            dismissLoading()
          } else {
            showLoading(message)
          }
        }
      }

      initObserver()
    }
    initData()

    lifecycleScope.launch {
      // A language change reapplies the saved language and recreates the activity so its
      // resources reload.
      EventBus.get().observe<LanguageChangedEvent>(LanguageChangedEvent::class.java.name) {
        LocaleHelper.applyLanguage(this@BaseActivity)
        recreate()
      }
    }

    //只有同意了声明后,才打开推送功能
    val mmkv = MMKV.defaultMMKV()
    // A missing key counts as not agreed, so push starts only once the flag is stored as true.
    if (mmkv.let { if (it.containsKey("agreePrivacy")) it.decodeBool("agreePrivacy") else false }) {
      PushAgent.getInstance(this).onAppStart()
    }
  }

  override fun onResume() {
    super.onResume()
    // If the dialog is still attached while its stored message is blank, it is closed when the
    // activity returns to the foreground.
    if (loadingDialog.isAdded && loadingDialog.message.isNullOrBlank()) {
      dismissLoading()
    }

    if (firstResume.compareAndSet(true, false)) {
      onFirstResume()
    }
  }

  /** 隐藏软件盘 */
  fun hideKeyboard() = getSystemService<InputMethodManager>()?.run {
    if (isActive) {
      hideSoftInputFromWindow(window.decorView.windowToken, 0)
    }
  }

  /** 显示加载框 */
  open fun showLoading(content: String) = loadingDialog.run {
    message = content
    messageView?.text = content
    // messageView is read null-safely, so the text update is skipped when the dialog's view does
    // not exist yet, while the message stays stored on the dialog.
    show(supportFragmentManager, "loading")
  }

  /** 取消加载框 */
  open fun dismissLoading() = loadingDialog.run {
    if (isAdded) {
      // Dismissed allowing state loss, as messages may arrive after the state is saved; the same
      // lazy dialog instance is shown again by the next showLoading.
      dismissAllowingStateLoss()
    }
  }

  override fun attachBaseContext(newBase: Context?) {
    super.attachBaseContext(
      LocaleHelper.run {
        // Before API 24, or with a null context, the base context is passed through unchanged.
        // Otherwise LocaleHelper updates the configuration and a new context is built from it, so
        // resources resolve in that configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && newBase != null) {
          newBase.resources.configuration.run {
            updateConfiguration(this)
            newBase.createConfigurationContext(this)
          }
        } else {
          newBase
        }
      },
    )
  }

  override fun startActivity(intent: Intent?) {
    // The keyboard is hidden first, so it is not left open when the next activity starts.
    hideKeyboard()
    super.startActivity(intent)
  }

  /**
   * 设置浅色状态栏及图标颜色
   * @param lightStatusBars true:黑色 false:白色
   */
  fun setLightStatusBars(lightStatusBars: Boolean) {
    WindowInsetsControllerCompat(window, WindowCompat.requireViewById<View>(window, android.R.id.content)).isAppearanceLightStatusBars = lightStatusBars
  }

  open fun handleIntent() {}

  open fun initView(savedInstanceState: Bundle?) {}

  open fun initData() {}

  /** The activity's view binding, inflated and set as content on first use. */
  inline fun <reified T : ViewBinding> binding(): Lazy<T> = lazy {
    (T::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as T)
      .also { setContentView(it.root) }
  }

  /**
   * Starts T with an explicit intent and no extras; it goes through the startActivity override, so
   * the keyboard is hidden too.
   */
  inline fun <reified T : Activity> launchActivity() = startActivity(Intent(this, T::class.java))

  /**
   * Called once per instance, right after the first onResume's super call.
   */
  open fun onFirstResume() {}
}

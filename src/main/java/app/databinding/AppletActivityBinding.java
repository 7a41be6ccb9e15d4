/*
 * Gives typed access to the views of the applet screen layout without repeated ID lookups. Both
 * inflate overloads build the layout and pass its root to bind. bind searches under that root for
 * each required child and builds the binding only if all are found. Otherwise it throws a
 * NullPointerException that names the absent ID. The root must be a FrameLayout, because bind
 * casts it to one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.pelvidex.lighthouse.common.widget.webview.ProgressWebView;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A binding made through bind holds views taken from a single inflated tree, and getRoot returns
 * that tree's top view.
 */
public final class AppletActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView appletLogoView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout loadingView;

  @NonNull
  public final TextView appletNameView;

  @NonNull
  public final ProgressWebView webView;

  public AppletActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView appletLogoView, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout loadingView, @NonNull Guideline topLine,
      @NonNull TextView appletNameView, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.appletLogoView = appletLogoView;
    this.closeButton = closeButton;
    this.loadingView = loadingView;
    this.appletNameView = appletNameView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppletActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container is available to resolve the root's layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppletActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the inflated root itself rather
    // than the parent. The parent is used only to build the root's layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_applet, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; a null parent makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppletActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.ivAppletLogo;
      ImageView appletLogoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appletLogoView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ConstraintLayout loadingView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.topLine;
      Guideline topLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tvAppletName;
      TextView appletNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appletNameView == null) {
        break missingId;
      }

      id = R.id.webView;
      ProgressWebView webView = (ProgressWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. It runs only after all six lookups have
      // succeeded, so a wrongly typed root fails here with ClassCastException.
      return new AppletActivityBinding((FrameLayout) rootView, appletLogoView, closeButton,
          loadingView, topLine, appletNameView, webView);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // ivClose is absent, the name returned is the full resource name ending in id/ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_webpage layout: a LinearLayout root with the toolbar titleWebpage and the
 * ProgressWebView webView. Both inflate overloads create the view detached, attach it only when
 * asked, and call bind. bind returns a binding when both IDs resolve, and otherwise throws with
 * the resource name of the missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.webview.ProgressWebView;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebpageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialToolbar titleWebpage;

    @NonNull
    public final ProgressWebView webView;

    public WebpageBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar titleWebpage,
            @NonNull ProgressWebView webView) {
        this.rootView = rootView;
        this.titleWebpage = titleWebpage;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WebpageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebpageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater returns the layout's own root because attachToRoot is false. addView then
        // attaches it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_webpage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebpageBinding bind(@NonNull View rootView) {
        // titleWebpage is checked before webView, so if both are missing only titleWebpage is
        // named.
        int id;
        missingId: {
            id = R.id.titleWebpage;
            MaterialToolbar titleWebpage = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleWebpage == null) {
                break missingId;
            }

            id = R.id.webView;
            // The view under webView must be a ProgressWebView. A plain WebView with that ID fails
            // the cast with ClassCastException.
            ProgressWebView webView = (ProgressWebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; any other root type throws
            // ClassCastException.
            return new WebpageBinding((LinearLayout) rootView, titleWebpage, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

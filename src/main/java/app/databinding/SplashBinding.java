/*
 * Binds a layout with a FrameLayout root and two required TextViews. Both inflate overloads end in
 * bind, which looks up the two TextViews in order and throws a NullPointerException naming the
 * first missing one. Only the root is kept by the binding, so the lookups serve as a check that
 * the layout holds both views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevik.lighthouse.R;

  public final class SplashBinding implements ViewBinding {
        @NonNull
        public final FrameLayout rootView;
      
        /**
         * bind passes both TextViews after confirming they exist, but only rootView is stored.
         */
        public SplashBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLogo,
                    @NonNull TextView tvSplashHint) {
              this.rootView = rootView;
            }
      
        /**
         * Returns the root typed as View, unlike the bindings that narrow getRoot.
         */
        @Override
        @NonNull
        public View getRoot() {
              return rootView;
            }
      
        @NonNull
        public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
              // Inflates unattached and with no parent for layout params.
              return inflate(inflater, null, false);
            }
      
        @NonNull
        public static SplashBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
              // attachToRoot is false so the inflater returns the layout root for bind to cast.
              View root = inflater.inflate(R.layout.activity_splash, parent, false);
              // When attachToParent is true, parent must be non-null.
              if (attachToParent) {
                    parent.addView(root);
                  }
              return bind(root);
            }
      
        @NonNull
        public static SplashBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first missing view.
              int id;
              missingId: {
                    // tvLogo is checked first, so if both TextViews are absent the message names
                    // tvLogo.
                    id = R.id.tvLogo;
                    // The view with this id must be a TextView, otherwise ClassCastException is
                    // thrown here instead of breaking out.
                    TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
                    if (tvLogo == null) {
                          break missingId;
                        }
      
                    id = R.id.tvSplashHint;
                    TextView tvSplashHint = ViewBindings.findChildViewById(rootView, id);
                    if (tvSplashHint == null) {
                          break missingId;
                        }
      
                    // Both TextViews exist; the root must be a FrameLayout or the cast throws
                    // ClassCastException.
                    return new SplashBinding((FrameLayout) rootView, tvLogo, tvSplashHint);
                  }
              // Reports the id of the lookup that failed by its resource name.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}

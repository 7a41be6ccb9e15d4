/*
 * Binds the privacy activity layout, whose root is itself a FragmentContainerView and which has no
 * other bound views. Both inflate overloads go through bind, which only checks for null and casts
 * the root; no child ids are looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;

import com.weltevik.lighthouse.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

  public final class SystemPrivacyBinding implements ViewBinding {
        @NonNull
        public final FragmentContainerView rootView;
      
        /**
         * Both arguments are the same view when built by bind, and only rootView is stored.
         */
        public SystemPrivacyBinding(@NonNull FragmentContainerView rootView,
                    @NonNull FragmentContainerView container) {
              this.rootView = rootView;
            }
      
        @Override
        @NonNull
        public View getRoot() {
              return rootView;
            }
      
        @NonNull
        public static SystemPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
              return inflate(inflater, null, false);
            }
      
        @NonNull
        public static SystemPrivacyBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
              // Inflates unattached so the layout root itself is returned for bind.
              View root = inflater.inflate(R.layout.activity_system_privacy, parent, false);
              // parent must be non-null whenever attachToParent is true.
              if (attachToParent) {
                    parent.addView(root);
                  }
              return bind(root);
            }
      
        @NonNull
        public static SystemPrivacyBinding bind(@NonNull View rootView) {
              // Checked explicitly because casting null would succeed and leave a null root.
              if (rootView == null) {
                    throw new NullPointerException("rootView");
                  }
      
              // The cast throws ClassCastException when the root is not a FragmentContainerView.
              FragmentContainerView container = (FragmentContainerView) rootView;
      
              return new SystemPrivacyBinding((FragmentContainerView) rootView, container);
            }
}

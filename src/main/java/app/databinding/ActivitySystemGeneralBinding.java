/*
 * Binds the system-general activity layout, whose root is itself a FragmentContainerView and which
 * has no other bound views. inflate always goes through bind, and bind does no id lookups; it only
 * checks for null and casts the root, so the layout's root must be of that type.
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

  public final class ActivitySystemGeneralBinding implements ViewBinding {
        @NonNull
        public final FragmentContainerView rootView;
      
        /**
         * When bind builds the binding, both arguments are the same root view, and only rootView
         * is kept.
         */
        public ActivitySystemGeneralBinding(@NonNull FragmentContainerView rootView,
                    @NonNull FragmentContainerView fragment) {
              this.rootView = rootView;
            }
      
        @Override
        @NonNull
        public View getRoot() {
              return rootView;
            }
      
        @NonNull
        public static ActivitySystemGeneralBinding inflate(@NonNull LayoutInflater inflater) {
              return inflate(inflater, null, false);
            }
      
        @NonNull
        public static ActivitySystemGeneralBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
              // The root is created unattached; when attachToParent is true, parent must be
              // non-null for the addView below.
              View root = inflater.inflate(R.layout.activity_system_general, parent, false);
              if (attachToParent) {
                    parent.addView(root);
                  }
              return bind(root);
            }
      
        @NonNull
        public static ActivitySystemGeneralBinding bind(@NonNull View rootView) {
              // Rejects null up front, because casting null would succeed and leave a binding with
              // a null root.
              if (rootView == null) {
                    throw new NullPointerException("rootView");
                  }
      
              // The cast throws ClassCastException when the inflated root is any other view type.
              FragmentContainerView fragment = (FragmentContainerView) rootView;
      
              return new ActivitySystemGeneralBinding((FragmentContainerView) rootView, fragment);
            }
}

/*
 * Binds the add-member activity layout, whose single bound view is its root, a
 * FragmentContainerView. Both inflate overloads go through bind, which only checks for null and
 * casts the root, so no child ids are looked up.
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

  public final class AddMemberBinding implements ViewBinding {
        @NonNull
        public final FragmentContainerView rootView;
      
        /**
         * bind passes the same view for both parameters; the binding keeps only rootView.
         */
        public AddMemberBinding(@NonNull FragmentContainerView rootView,
                    @NonNull FragmentContainerView container) {
              this.rootView = rootView;
            }
      
        @Override
        @NonNull
        public View getRoot() {
              return rootView;
            }
      
        @NonNull
        public static AddMemberBinding inflate(@NonNull LayoutInflater inflater) {
              return inflate(inflater, null, false);
            }
      
        @NonNull
        public static AddMemberBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
              // Inflated without attaching so the root itself is returned; attaching, if asked
              // for, happens next.
              View root = inflater.inflate(R.layout.activity_add_member, parent, false);
              // parent must be non-null whenever attachToParent is true.
              if (attachToParent) {
                    parent.addView(root);
                  }
              return bind(root);
            }
      
        @NonNull
        public static AddMemberBinding bind(@NonNull View rootView) {
              // Explicit null check, since the cast below would let null through.
              if (rootView == null) {
                    throw new NullPointerException("rootView");
                  }
      
              // Throws ClassCastException if the layout root is not a FragmentContainerView.
              FragmentContainerView container = (FragmentContainerView) rootView;
      
              return new AddMemberBinding((FragmentContainerView) rootView, container);
            }
}

/*
 * Holds typed references to the views of the general-settings layout: a toolbar, two TextViews and
 * two FrameLayout rows. Both inflate overloads end in bind, which finds the five views by id in a
 * fixed order and stops at the first one missing, throwing a NullPointerException with that id's
 * resource name. The root has to be a LinearLayout, which getRoot also returns as that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltevik.lighthouse.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

  public final class FragmentSystemGeneralBinding implements ViewBinding {
        @NonNull
        public final LinearLayout rootView;
      
        @NonNull
        public final MaterialToolbar titleGeneral;
      
        @NonNull
        public final TextView tvCacheSize;
      
        @NonNull
        public final TextView tvCurrentLanguage;
      
        @NonNull
        public final FrameLayout viewCleanCache;
      
        @NonNull
        public final FrameLayout viewLanguage;
      
        /**
         * Stores the views exactly as bind found them; nothing is checked or copied here.
         */
        public FragmentSystemGeneralBinding(@NonNull LinearLayout rootView,
                    @NonNull MaterialToolbar titleGeneral, @NonNull TextView tvCacheSize,
                    @NonNull TextView tvCurrentLanguage, @NonNull FrameLayout viewCleanCache,
          @NonNull FrameLayout viewLanguage) {
              this.rootView = rootView;
              this.titleGeneral = titleGeneral;
              this.tvCacheSize = tvCacheSize;
              this.tvCurrentLanguage = tvCurrentLanguage;
              this.viewCleanCache = viewCleanCache;
              this.viewLanguage = viewLanguage;
            }
      
        /**
         * Covariant override of ViewBinding.getRoot, returning the LinearLayout without a cast.
         */
        @Override
        @NonNull
        public LinearLayout getRoot() {
              return rootView;
            }
      
        @NonNull
        public static FragmentSystemGeneralBinding inflate(@NonNull LayoutInflater inflater) {
              // Inflates unattached and with no parent to take layout params from.
              return inflate(inflater, null, false);
            }
      
        @NonNull
        public static FragmentSystemGeneralBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
              // Inflates with attachToRoot false so that the returned view is the layout root and
              // bind can cast it.
              View root = inflater.inflate(R.layout.fragment_system_general, parent, false);
              // If attachToParent is true and parent is null, addView is called on null.
              if (attachToParent) {
                    parent.addView(root);
                  }
              return bind(root);
            }
      
        @NonNull
        public static FragmentSystemGeneralBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first missing view.
              int id;
              missingId: {
                    // Five lookups in order; for example, if only viewLanguage is missing, the
                    // first four succeed and id still holds R.id.viewLanguage when the block is
                    // left.
                    id = R.id.titleGeneral;
                    MaterialToolbar titleGeneral = ViewBindings.findChildViewById(rootView, id);
                    if (titleGeneral == null) {
                          break missingId;
                        }
      
                    id = R.id.tvCacheSize;
                    TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
                    if (tvCacheSize == null) {
                          break missingId;
                        }
      
                    id = R.id.tvCurrentLanguage;
                    TextView tvCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
                    if (tvCurrentLanguage == null) {
                          break missingId;
                        }
      
                    id = R.id.viewCleanCache;
                    // The lookup's result takes the declared type, so a view with this id that is
                    // not a FrameLayout throws ClassCastException instead of breaking out.
                    FrameLayout viewCleanCache = ViewBindings.findChildViewById(rootView, id);
                    if (viewCleanCache == null) {
                          break missingId;
                        }
      
                    id = R.id.viewLanguage;
                    FrameLayout viewLanguage = ViewBindings.findChildViewById(rootView, id);
                    if (viewLanguage == null) {
                          break missingId;
                        }
      
                    // Only reached when every lookup found a view; the cast fails with
                    // ClassCastException if the root is not a LinearLayout.
                    return new FragmentSystemGeneralBinding((LinearLayout) rootView, titleGeneral,
                            tvCacheSize, tvCurrentLanguage, viewCleanCache, viewLanguage);
                  }
              // Builds the message from the id left by the failed lookup.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}

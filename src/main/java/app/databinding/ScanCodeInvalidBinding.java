/*
 * Binds a layout whose only required child is one TextView under a LinearLayout root. Both inflate
 * overloads end in bind, which looks up that view by id and throws a NullPointerException with its
 * resource name if it is absent. getRoot returns the root as a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevik.lighthouse.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

  public final class ScanCodeInvalidBinding implements ViewBinding {
        /**
         * Root of the bound tree, cast from the view passed to bind.
         */
        @NonNull
        public final LinearLayout rootView;
      
        @NonNull
        public final TextView tvScanAgain;
      
        /**
         * Stores both views; through bind neither is ever null.
         */
        public ScanCodeInvalidBinding(@NonNull LinearLayout rootView,
                    @NonNull TextView tvScanAgain) {
              this.rootView = rootView;
              this.tvScanAgain = tvScanAgain;
            }
      
        /**
         * Covariant return so callers get the LinearLayout directly.
         */
        @Override
        @NonNull
        public LinearLayout getRoot() {
              return rootView;
            }
      
        @NonNull
        public static ScanCodeInvalidBinding inflate(@NonNull LayoutInflater inflater) {
              // Inflates with no parent and does not attach.
              return inflate(inflater, null, false);
            }
      
        @NonNull
        public static ScanCodeInvalidBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
              // attachToRoot is false so the layout root, not parent, is returned and can be cast
              // in bind.
              View root = inflater.inflate(R.layout.fragment_scan_code_invalid, parent, false);
              // parent must be non-null when attachToParent is true, or addView is called on null.
              if (attachToParent) {
                    parent.addView(root);
                  }
              return bind(root);
            }
      
        @NonNull
        public static ScanCodeInvalidBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first missing view.
              int id;
              missingId: {
                    // The only lookup, so a failure here always reports tvScanAgain.
                    id = R.id.tvScanAgain;
                    // A view with this id of another class throws ClassCastException here rather
                    // than breaking out.
                    TextView tvScanAgain = ViewBindings.findChildViewById(rootView, id);
                    if (tvScanAgain == null) {
                          break missingId;
                        }
      
                    // The root cast throws ClassCastException if it is not a LinearLayout.
                    return new ScanCodeInvalidBinding((LinearLayout) rootView, tvScanAgain);
                  }
              // id holds R.id.tvScanAgain whenever this line is reached.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}

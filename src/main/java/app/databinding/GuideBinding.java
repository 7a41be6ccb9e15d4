/*
 * Holds typed references to a layout with an ImageView and two TextViews under a ConstraintLayout
 * root. Both inflate overloads end in bind, which finds the three views by id in order and throws
 * a NullPointerException naming the first one that is missing. getRoot returns the root as a
 * ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltevik.lighthouse.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

  public final class GuideBinding implements ViewBinding {
        @NonNull
        public final ConstraintLayout rootView;
      
        @NonNull
        public final ImageView ivGuide;
      
        @NonNull
        public final TextView tvGuideDesc;
      
        @NonNull
        public final TextView tvGuideTitle;
      
        /**
         * Stores the views bind found; bind never passes null for any of them.
         */
        public GuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuide,
                    @NonNull TextView tvGuideDesc, @NonNull TextView tvGuideTitle) {
              this.rootView = rootView;
              this.ivGuide = ivGuide;
              this.tvGuideDesc = tvGuideDesc;
              this.tvGuideTitle = tvGuideTitle;
            }
      
        /**
         * Covariant return gives callers the ConstraintLayout directly.
         */
        @Override
        @NonNull
        public ConstraintLayout getRoot() {
              return rootView;
            }
      
        @NonNull
        public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
              return inflate(inflater, null, false);
            }
      
        @NonNull
        public static GuideBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
              // attachToRoot is false so the inflater returns the layout root itself, which bind
              // then casts.
              View root = inflater.inflate(R.layout.fragment_guide, parent, false);
              // With attachToParent true, parent must not be null.
              if (attachToParent) {
                    parent.addView(root);
                  }
              return bind(root);
            }
      
        @NonNull
        public static GuideBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first missing view.
              int id;
              missingId: {
                    // Lookup order decides which id is reported: if ivGuide and tvGuideTitle are
                    // both missing, the message names ivGuide.
                    id = R.id.ivGuide;
                    // A view with this id of another class causes ClassCastException at this
                    // assignment.
                    ImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
                    if (ivGuide == null) {
                          break missingId;
                        }
      
                    id = R.id.tvGuideDesc;
                    TextView tvGuideDesc = ViewBindings.findChildViewById(rootView, id);
                    if (tvGuideDesc == null) {
                          break missingId;
                        }
      
                    id = R.id.tvGuideTitle;
                    TextView tvGuideTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvGuideTitle == null) {
                          break missingId;
                        }
      
                    // All three views were found; the cast requires a ConstraintLayout root.
                    return new GuideBinding((ConstraintLayout) rootView, ivGuide, tvGuideDesc,
                            tvGuideTitle);
                  }
              // id still holds the lookup that failed, and its resource name goes into the
              // message.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}

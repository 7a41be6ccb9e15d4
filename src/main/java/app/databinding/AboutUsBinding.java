/*
 * Holds typed references to the views of the about-us layout, either by inflating that layout or
 * by binding a tree that is already inflated. Both inflate overloads end in bind, which looks up
 * each required child by id, in a fixed order, and throws a NullPointerException naming the first
 * one it cannot find. The root must be a LinearLayout, since bind casts it. Once built, an
 * instance only exposes the views and keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltevik.lighthouse.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

  public final class AboutUsBinding implements ViewBinding {
        @NonNull
        public final LinearLayout rootView;
      
        @NonNull
        public final TextView btnAgreement;
      
        @NonNull
        public final TextView btnPrivacyPolicy;
      
        @NonNull
        public final TextView btnUpdate;
      
        @NonNull
        public final MaterialToolbar titleAbout;
      
        @NonNull
        public final TextView tvVersionCode;
      
        public AboutUsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgreement,
                    @NonNull TextView btnPrivacyPolicy, @NonNull TextView btnUpdate,
          @NonNull MaterialToolbar titleAbout, @NonNull TextView tvVersionCode) {
              this.rootView = rootView;
              this.btnAgreement = btnAgreement;
              this.btnPrivacyPolicy = btnPrivacyPolicy;
              this.btnUpdate = btnUpdate;
              this.titleAbout = titleAbout;
              this.tvVersionCode = tvVersionCode;
            }
      
        @Override
        @NonNull
        public View getRoot() {
              return rootView;
            }
      
        @NonNull
        public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
              // Inflates with no parent, so the root gets no layout params from a container and is
              // not attached anywhere.
              return inflate(inflater, null, false);
            }
      
        @NonNull
        public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
              // Always passes attachToRoot false, so the inflater returns the layout root itself
              // rather than the parent; a non-null parent still supplies layout params for that
              // root.
              View root = inflater.inflate(R.layout.activity_about_us, parent, false);
              // When attachToParent is true, parent must be non-null, because addView is then
              // called on it.
              if (attachToParent) {
                    parent.addView(root);
                  }
              return bind(root);
            }
      
        @NonNull
        public static AboutUsBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first missing view.
              int id;
              missingId: {
                    // Lookups run in this order and id keeps the last one tried, so if
                    // btnAgreement and btnUpdate were both absent, the message would name
                    // btnAgreement.
                    id = R.id.btnAgreement;
                    // findChildViewById searches the descendants of rootView, not rootView itself,
                    // and returns null when no view has the id.
                    TextView btnAgreement = ViewBindings.findChildViewById(rootView, id);
                    if (btnAgreement == null) {
                          break missingId;
                        }
      
                    id = R.id.btnPrivacyPolicy;
                    TextView btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
                    if (btnPrivacyPolicy == null) {
                          break missingId;
                        }
      
                    id = R.id.btnUpdate;
                    TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
                    if (btnUpdate == null) {
                          break missingId;
                        }
      
                    id = R.id.titleAbout;
                    MaterialToolbar titleAbout = ViewBindings.findChildViewById(rootView, id);
                    if (titleAbout == null) {
                          break missingId;
                        }
      
                    id = R.id.tvVersionCode;
                    TextView tvVersionCode = ViewBindings.findChildViewById(rootView, id);
                    if (tvVersionCode == null) {
                          break missingId;
                        }
      
                    // Reached only when all five lookups succeeded; the cast throws
                    // ClassCastException if the root is not a LinearLayout.
                    return new AboutUsBinding((LinearLayout) rootView, btnAgreement, btnPrivacyPolicy,
                            btnUpdate, titleAbout, tvVersionCode);
                  }
              // getResourceName turns the numeric id into its full resource name for the message.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}

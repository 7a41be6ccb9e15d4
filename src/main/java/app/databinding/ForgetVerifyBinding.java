/*
 * Holds typed references to the views of a verification form: two DeleteEditText inputs, two
 * TextView buttons, a toolbar and the FrameLayout and LinearLayout around the inputs. Both inflate
 * overloads end in bind, which looks up eight ids in a fixed order and throws a
 * NullPointerException naming the first one that is missing. The root must be a LinearLayout, and
 * getRoot returns that narrower type so callers need no cast. An instance only holds the view
 * references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

  public final class ForgetVerifyBinding implements ViewBinding {
        /**
         * Root of the bound tree; bind casts the given view to LinearLayout to fill it.
         */
        @NonNull
        public final LinearLayout rootView;
      
        @NonNull
        public final TextView btnGetCode;
      
        @NonNull
        public final TextView btnNext;
      
        @NonNull
        public final DeleteEditText etLoginMobile;
      
        @NonNull
        public final DeleteEditText etVerifyCode;
      
        @NonNull
        public final MaterialToolbar titleVerify;
      
        @NonNull
        public final FrameLayout viewCode;
      
        @NonNull
        public final LinearLayout viewMobile;
      
        /**
         * Receives tvWelcomeTitle from bind, which requires that view to exist, but no field keeps
         * it.
         */
        public ForgetVerifyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetCode,
                    @NonNull TextView btnNext, @NonNull DeleteEditText etLoginMobile,
                    @NonNull DeleteEditText etVerifyCode, @NonNull MaterialToolbar titleVerify,
                    @NonNull TextView tvWelcomeTitle, @NonNull FrameLayout viewCode,
                    @NonNull LinearLayout viewMobile) {
              this.rootView = rootView;
              this.btnGetCode = btnGetCode;
              this.btnNext = btnNext;
              this.etLoginMobile = etLoginMobile;
              this.etVerifyCode = etVerifyCode;
              this.titleVerify = titleVerify;
              this.viewCode = viewCode;
              this.viewMobile = viewMobile;
            }
      
        /**
         * The covariant return type lets callers use LinearLayout methods on the root without
         * casting.
         */
        @Override
        @NonNull
        public LinearLayout getRoot() {
              return rootView;
            }
      
        @NonNull
        public static ForgetVerifyBinding inflate(@NonNull LayoutInflater inflater) {
              // Creates the tree with no parent, so it has no container layout params and is not
              // attached.
              return inflate(inflater, null, false);
            }
      
        @NonNull
        public static ForgetVerifyBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
              // attachToRoot is false so the inflater returns the layout root instead of parent.
              View root = inflater.inflate(R.layout.fragment_forget_verify, parent, false);
              // Needs a non-null parent whenever attachToParent is true.
              if (attachToParent) {
                    parent.addView(root);
                  }
              return bind(root);
            }
      
        @NonNull
        public static ForgetVerifyBinding bind(@NonNull View rootView) {
              // Breaks out with the id of the first missing view.
              int id;
              missingId: {
                    // Order matters only for the error: id holds the last id tried, so with
                    // btnNext and viewCode both missing the message names btnNext.
                    id = R.id.btnGetCode;
                    TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
                    if (btnGetCode == null) {
                          break missingId;
                        }
      
                    id = R.id.btnNext;
                    TextView btnNext = ViewBindings.findChildViewById(rootView, id);
                    if (btnNext == null) {
                          break missingId;
                        }
      
                    id = R.id.etLoginMobile;
                    // findChildViewById returns its result as the declared type, so a view with
                    // this id of another class fails with ClassCastException rather than breaking
                    // out.
                    DeleteEditText etLoginMobile = ViewBindings.findChildViewById(rootView, id);
                    if (etLoginMobile == null) {
                          break missingId;
                        }
      
                    id = R.id.etVerifyCode;
                    DeleteEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
                    if (etVerifyCode == null) {
                          break missingId;
                        }
      
                    id = R.id.titleVerify;
                    MaterialToolbar titleVerify = ViewBindings.findChildViewById(rootView, id);
                    if (titleVerify == null) {
                          break missingId;
                        }
      
                    // tvWelcomeTitle must be present for bind to succeed, even though the binding
                    // keeps no field for it.
                    id = R.id.tvWelcomeTitle;
                    TextView tvWelcomeTitle = ViewBindings.findChildViewById(rootView, id);
                    if (tvWelcomeTitle == null) {
                          break missingId;
                        }
      
                    id = R.id.viewCode;
                    FrameLayout viewCode = ViewBindings.findChildViewById(rootView, id);
                    if (viewCode == null) {
                          break missingId;
                        }
      
                    // The viewMobile field is filled from the resource id spelled viewmobile, so a
                    // missing-view message shows that spelling.
                    id = R.id.viewmobile;
                    LinearLayout viewMobile = ViewBindings.findChildViewById(rootView, id);
                    if (viewMobile == null) {
                          break missingId;
                        }
      
                    // Reached only once all eight views were found; the root cast throws
                    // ClassCastException if the root is not a LinearLayout.
                    return new ForgetVerifyBinding((LinearLayout) rootView, btnGetCode, btnNext,
                            etLoginMobile, etVerifyCode, titleVerify, tvWelcomeTitle, viewCode,
                            viewMobile);
                  }
              // Converts the numeric id into its resource name so the exception says which view
              // was missing.
              String missingId = rootView.getResources().getResourceName(id);
              throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
}

/*
 * Holds typed references to the views of the fragment_change_mobile_auth layout: a LinearLayout
 * root with a restart button, a toolbar, resend and hint texts and a verification-code input. Both
 * inflate overloads end in bind. bind looks up each child by id in a fixed order and builds the
 * holder only when all five are found. The first absent id aborts with a NullPointerException
 * naming that id's resource. Fields are final and set once in the constructor, so a holder
 * reflects only the view tree it was bound to and must be rebound after a new inflation.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.VerificationCodeEditText;
import com.weltevik.lighthouse.R;

/**
* ViewBinding for {@code fragment_change_mobile_auth.xml}
**/
public final class ChangeMobileAuthBinding implements androidx.viewbinding.ViewBinding {
    public final LinearLayout rootView;
  public final TextView btnRestart;
  public final MaterialToolbar titleAuth;
  public final TextView tvLoginVerifyResend;
  public final TextView tvVerifySendHint;
  public final VerificationCodeEditText viewVerifyCode;
    public ChangeMobileAuthBinding(LinearLayout rootView, TextView btnRestart, MaterialToolbar titleAuth,
       TextView tvLoginVerifyResend, TextView tvVerifySendHint, VerificationCodeEditText viewVerifyCode) {
        this.rootView = rootView;
        this.btnRestart = btnRestart;
        this.titleAuth = titleAuth;
        this.tvLoginVerifyResend = tvLoginVerifyResend;
        this.tvVerifySendHint = tvVerifySendHint;
        this.viewVerifyCode = viewVerifyCode;
    }
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
  @SuppressLint({"InflateParams", "LayoutInflation"})
  @NonNull
  public static ChangeMobileAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root gets no layout params from a container and is
    // not attached to anything.
    return inflate(inflater, null, false);
  }
  @SuppressLint({"InflateParams", "LayoutInflation"})
  @NonNull
  public static ChangeMobileAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the view is added by hand below; a true attachToParent therefore needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_change_mobile_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
    public static ChangeMobileAuthBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the failure path after the labeled block can
        // report exactly which view was absent.
        int id;
        // Each lookup breaks out of this block on null; reaching the return inside it means every
        // required view exists.
        missingId: {
                    id = R.id.btnRestart;
            TextView btnRestart = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (btnRestart == null) {
                break missingId;
            }
                    id = R.id.titleAuth;
            MaterialToolbar titleAuth = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleAuth == null) {
                break missingId;
            }
                    id = R.id.tvLoginVerifyResend;
            TextView tvLoginVerifyResend = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvLoginVerifyResend == null) {
                break missingId;
            }
                    id = R.id.tvVerifySendHint;
            TextView tvVerifySendHint = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvVerifySendHint == null) {
                break missingId;
            }
                    id = R.id.viewVerifyCode;
            VerificationCodeEditText viewVerifyCode = (VerificationCodeEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewVerifyCode == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; a layout whose root is another type fails here
            // with ClassCastException.
            return new ChangeMobileAuthBinding((LinearLayout)rootView, btnRestart, titleAuth, tvLoginVerifyResend, tvVerifySendHint, viewVerifyCode);
        }
        // Turns the numeric id into its full resource name for the message, so a missing
        // tvVerifySendHint is reported by that id's resource name rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException( "Missing required view with ID: ".concat(missingId));
    }
}

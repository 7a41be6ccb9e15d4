/*
 * Binds the fragment_notice_operation layout: a LinearLayout with a toolbar, two DeleteEditText
 * fields for a notice title and content, and a commit button. inflate builds the tree and always
 * ends in bind. bind looks up each view by id and either returns a complete binding or throws.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoticeOperationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final DeleteEditText etNoticeContent;

  @NonNull
  public final DeleteEditText etNoticeTitle;

  @NonNull
  public final MaterialToolbar titleNoticeOperation;

  public NoticeOperationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCommit,
      @NonNull DeleteEditText etNoticeContent, @NonNull DeleteEditText etNoticeTitle,
      @NonNull MaterialToolbar titleNoticeOperation) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etNoticeContent = etNoticeContent;
    this.etNoticeTitle = etNoticeTitle;
    this.titleNoticeOperation = titleNoticeOperation;
  }

  @NonNull
  public static NoticeOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because the parent only supplies layout
    // parameters here. The addView below is what attaches the root.
    View root = inflater.inflate(R.layout.fragment_notice_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeOperationBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btnCommit, etNoticeContent, etNoticeTitle, titleNoticeOperation. When two
    // views are missing, the error names the earlier one, because the block is left at the first
    // null.
    missingId: {
      id = R.id.btnCommit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.etNoticeContent;
      DeleteEditText etNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (etNoticeContent == null) {
        break missingId;
      }

      id = R.id.etNoticeTitle;
      DeleteEditText etNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (etNoticeTitle == null) {
        break missingId;
      }

      id = R.id.titleNoticeOperation;
      MaterialToolbar titleNoticeOperation = ViewBindings.findChildViewById(rootView, id);
      if (titleNoticeOperation == null) {
        break missingId;
      }

      return new NoticeOperationBinding((LinearLayout) rootView, btnCommit, etNoticeContent,
          etNoticeTitle, titleNoticeOperation);
    }
    // getResourceName gives the package-qualified name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

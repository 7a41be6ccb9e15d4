/*
 * Binds the item_member_list_header_search layout, whose root is itself the DeleteEditText search
 * field, so rootView and searchInput hold the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class MemberSearchHeaderBinding implements ViewBinding {
  @NonNull
  public final DeleteEditText rootView;

  @NonNull
  public final DeleteEditText searchInput;

  public MemberSearchHeaderBinding(@NonNull DeleteEditText rootView,
      @NonNull DeleteEditText searchInput) {
    this.rootView = rootView;
    this.searchInput = searchInput;
  }

  @NonNull
  public static MemberSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout parameters here; the root is attached only
    // through the explicit addView below.
    View root = inflater.inflate(R.layout.item_member_list_header_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberSearchHeaderBinding bind(@NonNull View rootView) {
    // There is no id lookup here. A null view fails at this check with the message rootView, and a
    // root that is not a DeleteEditText fails the cast.
    Objects.requireNonNull(rootView, "rootView");

    DeleteEditText etSearch = (DeleteEditText) rootView;

    return new MemberSearchHeaderBinding(etSearch, etSearch);
  }

  @Override
  public DeleteEditText getRoot() {
    return rootView;
  }
}

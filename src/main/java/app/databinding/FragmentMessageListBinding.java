/*
 * Wraps the message list layout. inflate builds fragment_message_list, and bind requires the list
 * and toolbar children and returns them with the LinearLayout root. getRoot is typed LinearLayout,
 * narrowing the ViewBinding return type so callers need no cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMessageListBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView messageList;

  public final MaterialToolbar titleBar;

  public FragmentMessageListBinding(LinearLayout rootView,
      RecyclerView messageList, MaterialToolbar titleBar) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.titleBar = titleBar;
  }

  public static FragmentMessageListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMessageListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true with a null parent fails there
    // with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMessageListBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so the first missing child, list or toolbar, is the one
    // named in the exception.
    missingId: {
      id = R.id.rvMessageList;
      RecyclerView messageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.titleMessageList;
      MaterialToolbar titleBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new FragmentMessageListBinding((LinearLayout) rootView, messageList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

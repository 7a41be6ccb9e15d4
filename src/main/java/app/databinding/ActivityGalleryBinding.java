/*
 * Wraps the gallery screen's inflated layout. inflate builds the tree from activity_gallery and
 * passes its root to bind. bind finds the list and toolbar by ID and returns them, with the root,
 * in one holder of final fields. No view is looked up again after bind, so callers read the views
 * straight from the fields.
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

public final class ActivityGalleryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView galleryList;

  public final MaterialToolbar titleBar;

  public ActivityGalleryBinding(LinearLayout rootView,
      RecyclerView galleryList, MaterialToolbar titleBar) {
    this.rootView = rootView;
    this.galleryList = galleryList;
    this.titleBar = titleBar;
  }

  public View getRoot() {
    return rootView;
  }

  public static ActivityGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is done
    // separately by addView, and attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGalleryBinding bind(View rootView) {
    int id;
    // Each lookup writes its ID to id before searching, so leaving this block early leaves id
    // naming the first view not found.
    missingId: {
      id = R.id.rvGallery;
      RecyclerView galleryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (galleryList == null) {
        break missingId;
      }

      id = R.id.titleGallery;
      MaterialToolbar titleBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityGalleryBinding((LinearLayout) rootView, galleryList, titleBar);
    }
    // Turns the numeric ID into its resource name for the message, e.g. the titleGallery entry
    // when the list was found but the toolbar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

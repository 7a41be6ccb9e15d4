/*
 * Holds typed references to the fragment_change_language layout: a LinearLayout root containing a
 * RecyclerView list and a toolbar. Inflation always routes through bind, which looks up each child
 * by id. bind fails with a NullPointerException naming the first missing id, so any holder it
 * returns has both views.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.weltevik.lighthouse.R;

/**
* ViewBinding for {@code fragment_change_language.xml}
**/
public final class LanguageBinding implements androidx.viewbinding.ViewBinding {
  @SuppressLint({"InflateParams", "LayoutInflation"})
  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressLint({"InflateParams", "LayoutInflation"})
  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The root only supplies layout params here; when attachToRoot is true it must be non-null,
    // because the view is added to it afterwards.
    View view = inflater.inflate(R.layout.fragment_change_language, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View view) {
    int id;
    // id keeps the last id tried, so the code after this block can name the missing view.
    missingId: {
      id = R.id.rvLanguage;
      RecyclerView rvLanguage = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.titleLanguage;
      MaterialToolbar titleLanguage = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (titleLanguage == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LanguageBinding((LinearLayout) view, rvLanguage, titleLanguage);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public LanguageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLanguage,
      @NonNull MaterialToolbar titleLanguage) {
    this.rootView = rootView;
    this.rvLanguage = rvLanguage;
    this.titleLanguage = titleLanguage;
  }

  public final @NonNull LinearLayout rootView;

  public final @NonNull RecyclerView rvLanguage;

  public final @NonNull MaterialToolbar titleLanguage;

  @Override
  public @NonNull LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Holds typed references to the views of the feedback layout, so callers need no repeated lookups.
 * Both inflate overloads inflate the layout without attaching it, add it to the parent only when
 * asked, and then hand the root to bind. bind looks up six child ids in a fixed order and stops at
 * the first missing one, throwing with that id's resource name. The root must be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.DeleteEditText;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFeedbackBinding implements ViewBinding {
    public final TextView commitText;
    public final DeleteEditText problemEditText;
    public final LinearLayout rootLayout;
    public final MaterialToolbar titleToolbar;
    public final RecyclerView uploadRecycler;

    public ActivityFeedbackBinding(LinearLayout linearLayout, DeleteEditText deleteEditText, RecyclerView recyclerView, MaterialToolbar materialToolbar, TextView textView, TextView textView2, TextView textView3) {
        this.rootLayout = linearLayout;
        this.problemEditText = deleteEditText;
        this.uploadRecycler = recyclerView;
        this.titleToolbar = materialToolbar;
        this.commitText = textView;
    }

    public static ActivityFeedbackBinding bind(View view) {
        // id is overwritten before each lookup, so when a lookup returns null the throw below
        // reports the id that failed, not the first one tried.
        int id = R.id.etProblem;
        DeleteEditText deleteEditText = (DeleteEditText) ViewBindings.findChildViewById(view, id);
        if (deleteEditText != null) {
            id = R.id.rvUpload;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.titleFeedback;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
                if (materialToolbar != null) {
                    id = R.id.tvCommit;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tvUpload;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.tvUploadHint;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                // The cast assumes the inflated root is a LinearLayout; any other
                                // root type fails here with ClassCastException.
                                return new ActivityFeedbackBinding((LinearLayout) view, deleteEditText, recyclerView, materialToolbar, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id into its
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and false, the layout is inflated on its own and is not added to any
        // view.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return this.rootLayout;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with false and adding by hand means bind receives the inflated root itself;
        // passing true to inflate would return the parent instead.
        View inflate = layoutInflater.inflate(R.layout.activity_feedback, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true, viewGroup must be non-null or addView throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

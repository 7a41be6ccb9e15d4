/*
 * Gives typed access to the views of the activity_capture layout: a FrameLayout root, a
 * CaptureButton, a MaterialToolbar and a camera PreviewView. Both inflate overloads create the
 * layout detached, add it to a parent if asked, and end in bind. bind finds the three children by
 * ID and builds the binding only when every one is present; otherwise it throws with the missing
 * view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.google.android.material.appbar.MaterialToolbar;
import com.pelvidex.lighthouse.common.widget.CaptureButton;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CaptureBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CaptureButton btnCapture;

    @NonNull
    public final MaterialToolbar titleCapture;

    @NonNull
    public final PreviewView viewFinder;

    public CaptureBinding(@NonNull FrameLayout rootView, @NonNull CaptureButton btnCapture,
            @NonNull MaterialToolbar titleCapture, @NonNull PreviewView viewFinder) {
        this.rootView = rootView;
        this.btnCapture = btnCapture;
        this.titleCapture = titleCapture;
        this.viewFinder = viewFinder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CaptureBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the layout is inflated without a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CaptureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the inflater returns the layout root rather than the
        // parent. Attaching is then done with addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_capture, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CaptureBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a break it still holds the ID that came
        // back null. Only that first missing view is reported; later lookups never run.
        int id;
        missingId: {
            id = R.id.btnCapture;
            CaptureButton btnCapture = (CaptureButton) ViewBindings.findChildViewById(rootView, id);
            if (btnCapture == null) {
                break missingId;
            }

            id = R.id.titleCapture;
            MaterialToolbar titleCapture = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
            if (titleCapture == null) {
                break missingId;
            }

            id = R.id.viewFinder;
            PreviewView viewFinder = (PreviewView) ViewBindings.findChildViewById(rootView, id);
            if (viewFinder == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so a layout with any other root type fails here
            // with ClassCastException.
            return new CaptureBinding((FrameLayout) rootView, btnCapture, titleCapture, viewFinder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps an optional click listener for an options dialog. On each click it runs the delegate if
 * one exists, and then dismisses the owning dialog when dismissAfterClick is set. Because the
 * delegate runs first, it still sees the dialog open.
 */
package ui.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DismissingClickListener implements  View.OnClickListener {
    @Override
    public final void onClick(View v) {
        View.OnClickListener it = this.delegate;
        boolean cond = this.dismissAfterClick;
        DialogFragment this$0 = this.owner;
        // A null delegate is allowed, so an item can simply close the dialog.
        if (it != null) {
            it.onClick(v);
        }
        if (cond) {
            this$0.dismiss();
        }
    }

    public DismissingClickListener(final View.OnClickListener delegate, final boolean dismissAfterClick,
                            final BottomOptionsDialog owner) {
        this.delegate = delegate;
        this.dismissAfterClick = dismissAfterClick;
        this.owner = owner;
    }

    public final View.OnClickListener delegate; // field
    public final boolean dismissAfterClick; // field
    public final BottomOptionsDialog owner; // field
}

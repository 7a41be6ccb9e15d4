/*
 * Passes a text field's contents to the view model's searchTeamMember, with the activity's member
 * adapter, only for editor action id 3.
 */
package app.member.inject;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pelvidex.lighthouse.ui.member.MemberListActivity;

public final class MemberListEditorActionListener implements TextView.OnEditorActionListener {

    public final MemberListActivity activity;

    public MemberListEditorActionListener(MemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int id, KeyEvent event) {
        MemberListActivity activity = this.activity;
        // Returning true consumes the action; any other id returns false, leaving it to default
        // handling.
        boolean handled = id == 3;
        if (handled) {
            CharSequence text = v.getText();
            // A null text is passed on as null, not as an empty string.
            activity.getViewModel().searchTeamMember(activity.getMemberAdapter(), text != null ? text.toString() : null);
        }
        return handled;
    }
}

/*
 * Handles one of two clicks on the user info screen, chosen by the action code given at
 * construction. One branch starts ChangeMobileActivity. The other builds a confirmation dialog
 * showing a preview avatar with the user's nickname, and confirming asks the fragment's view model
 * to clear the avatar.
 */
package app.mine.di;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileActivity;
import com.pelvidex.lighthouse.ui.mine.UserInfoFragment;

import com.weltevik.lighthouse.R;

import ui.dialog.MessageDialogFragment;

import util.DpKt;

public final class UserInfoMobileOrAvatarClickListener implements View.OnClickListener {
    public final int action;
    public final UserInfoFragment fragment;

    public UserInfoMobileOrAvatarClickListener(UserInfoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // action 0 opens the mobile change screen, any other value asks to restore the default avatar
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                UserInfoFragment host = fragment;
                Intent intent = new Intent(host.getContext(), ChangeMobileActivity.class);
                // FLAG_ACTIVITY_SINGLE_TOP reuses the screen when it is already on top of the task
                // instead of stacking a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                host.startActivity(intent);
                return;
            }
            default:
                UserInfoFragment host = fragment;
                // This needs an attached fragment, because requireContext throws otherwise. The
                // avatar preview is sized to 60 by 60 dp.
                DefaultAvatarView avatarView = new DefaultAvatarView(host.requireContext(), null);
                avatarView.setLayoutParams(new ViewGroup.MarginLayoutParams(DpKt.dp(60), DpKt.dp(60)));
                // The preview gets null as its first argument and the nickname from the user
                // flow's current value. That value has to be present when the dialog opens.
                avatarView.setData(null, host.getViewModel().getUserRepository().getUserFlow().getValue().getNickname());
                MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder();
                builder.setCustomView(avatarView);
                builder.setMessage(host.getString(R.string.restore_default_avatar_hint));
                builder.setMessageGravity(17);
                String cancelText = host.getString(R.string.cancel);
                // The cancel label goes in the positive slot with no click action, and the confirm
                // label goes in the negative slot below.
                builder.withPositiveButton(cancelText, null, true, null);
                String confirmText = host.getString(R.string.confirm);
                // Only this button carries a click action (restoring the default avatar); the other
                // just dismisses.
                builder.withNegativeButton(confirmText, R.color.main_color, true, v -> host.getViewModel().clearAvatar());
                // The dialog is shown on the child fragment manager under tag "defaultAvatar", so
                // it belongs to this fragment.
                builder.build().show(host.getChildFragmentManager(), "defaultAvatar");
        }
    }
}

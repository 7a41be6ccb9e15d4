/*
 * Binds item_identity_team_list, a CardView row with an arrow image, a team logo avatar, and team
 * admin and team name texts. bind checks the four child ids in order and throws
 * NullPointerException naming the first one missing; the binding keeps fields for the avatar and
 * the two texts, while the arrow is only required to be present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelvidex.lighthouse.common.widget.DefaultAvatarView;
import com.weltevik.lighthouse.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemIdentityTeamListBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final DefaultAvatarView avatarView;

    @NonNull
    public final TextView teamAdminText;

    @NonNull
    public final TextView teamNameText;

    public ItemIdentityTeamListBinding(@NonNull CardView rootView, @NonNull ImageView arrowView,
                                       @NonNull DefaultAvatarView avatarView, @NonNull TextView teamAdminText,
                                       @NonNull TextView teamNameText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.teamAdminText = teamAdminText;
        this.teamNameText = teamNameText;
    }

    @NonNull
    public static ItemIdentityTeamListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdentityTeamListBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_identity_team_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdentityTeamListBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one shared exit, with id set to the view
        // that was not found.
        missingId:
        {
            // ivArrow is checked first, so a row layout without it fails here before the logo and
            // texts are looked up, even though no field holds it afterwards.
            id = R.id.ivArrow;
            ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrowView == null) {
                break missingId;
            }

            id = R.id.ivTeamLogo;
            DefaultAvatarView avatarView = (DefaultAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.tvTeamAdmin;
            TextView teamAdminText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (teamAdminText == null) {
                break missingId;
            }

            id = R.id.tvTeamName;
            TextView teamNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (teamNameText == null) {
                break missingId;
            }

            // The root is cast to CardView without a lookup, so the row layout must have a
            // CardView at its top.
            return new ItemIdentityTeamListBinding((CardView) rootView, arrowView, avatarView,
                    teamAdminText, teamNameText);
        }
        // For a layout missing tvTeamName, id is R.id.tvTeamName here and the message carries its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}

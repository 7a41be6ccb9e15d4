/*
 * Routes a click to one of eight handlers chosen by kind, with target and extra holding the two
 * objects that handler needs. They are cast to their types only when the click arrives, so a kind
 * paired with the wrong objects fails with a ClassCastException then, not at construction. The
 * handlers cover a message dialog's negative button, picture multi-selection, confirming team
 * creation, sending feedback, updating the user name, choosing a language, the policy check before
 * binding a mobile number, and switching team. Handlers that reach the server pass the work to
 * view-model coroutine launches or flows.
 */
package ui.dialog;

import android.view.View;
import android.widget.TextView;

import app.base.BaseModel;
import app.base.BaseViewModel;

import com.pelvidex.lighthouse.entity.identity.TeamEntity;
import com.pelvidex.lighthouse.entity.mine.LanguageEntity;
import com.pelvidex.lighthouse.ui.identity.CreateTeamFragment;
import com.pelvidex.lighthouse.ui.mine.FeedbackActivity;
import com.pelvidex.lighthouse.ui.mine.UserInfoEditFragment;
import com.pelvidex.lighthouse.ui.register.WechatConfirmBindFragment;
import com.pelvidex.lighthouse.viewmodel.ChangeTeamViewModel;
import com.pelvidex.lighthouse.viewmodel.FeedbackViewModel;
import com.pelvidex.lighthouse.viewmodel.UserInfoViewModel;
import com.pelvidex.lighthouse.viewmodel.WechatRegisterViewModel;
import com.weltevik.lighthouse.R;

import app.lighthouse.coroutine.ChangeTeamCoroutine;
import app.lighthouse.coroutine.FeedbackContinuation;
import app.lighthouse.coroutine.UpdateUserInfoContinuation;

import app.databinding.ActivityFeedbackBinding;
import app.databinding.CreateTeamBinding2;
import app.databinding.FragmentWechatConfirmBindBinding;
import app.databinding.UserInfoEditBinding;

import app.ui.adapter.LanguageAdapter;
import app.ui.adapter.LanguageViewHolder;

import launcher.CoroutineLauncher;

import listener.CreateTeamListener;

import app.lighthouse.core.Picture;

import picture.PictureAdapter;
import picture.PictureViewHolder;

import team.TeamAdapter;
import team.TeamViewHolder;

import text.HtmlText;

import app.usercenter.UpdateUserInfoFlow;
import app.usercenter.UserCenterModel;

import util.Utils;

import java.util.List;
import java.util.Objects;

public final class ViewClickListener implements View.OnClickListener {
  /**
   * Declared as Object so one class can carry any pairing; the expected types of target and extra
   * depend on kind, as each case casts them.
   */
  public final Object target;
  public final Object extra;
  /**
   * Values 0 to 6 pick specific handlers; every other value, negatives included, falls through to
   * the team switch in default.
   */
  public final int kind;

  public ViewClickListener(Object target, Object extra, int kind) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public final void onClick(View view) {
    // One listener class serves several click handlers; kind selects which one runs.
    switch (kind) {
      // Negative button of a MessageDialogFragment: target is the dialog, and extra is the
      // button's TextView, which is passed on as the clicked view.
      case 0: {
        MessageDialogFragment messageDialogFragment = (MessageDialogFragment) target;
        TextView textView = (TextView) extra;
        // r0 runs only when negativeDismiss is set, and always before the caller's listener; a
        // null negativeListener leaves nothing more to do.
        if (messageDialogFragment.negativeDismiss) {
          messageDialogFragment.r0(false, false);
        }
        View.OnClickListener onClickListener = messageDialogFragment.negativeListener;
        if (onClickListener != null) {
          onClickListener.onClick(textView);
        }
        return;
      }

      // Toggles a picture in the adapter's selection: target is the tapped holder, extra the
      // adapter.
      case 1: {
        PictureViewHolder pictureViewHolder = (PictureViewHolder) target;
        PictureAdapter pictureAdapter = (PictureAdapter) extra;
        int position = pictureViewHolder.e();
        Picture picture = pictureAdapter.getItem(position);
        // A null item at the holder's position ends the click with the selection unchanged.
        if (picture != null) {
          // Selected pictures are removed with no regard to the limit, so a pick can always be
          // undone.
          if (pictureAdapter.selectedItems.contains(picture)) {
            pictureAdapter.selectedItems.remove(picture);
            pictureAdapter.i(position);
          } else if (pictureAdapter.selectedItems.size() < pictureAdapter.maxSelection) {
            // Reached only while the selection is below maxSelection: with maxSelection 9 and 9
            // already picked, a tap adds nothing and skips the i call.
            pictureAdapter.selectedItems.add(picture);
            pictureAdapter.i(position);
          }
        }
        return;
      }

      // Asks for confirmation before a team is created; creating it is left to the
      // CreateTeamListener on the positive button.
      case 2: {
        CreateTeamFragment createTeamFragment = (CreateTeamFragment) target;
        CreateTeamBinding2 createTeamBinding2 = (CreateTeamBinding2) extra;
        // String.valueOf turns a null Editable into the text "null" rather than throwing.
        String name = String.valueOf(createTeamBinding2.etGroupName.getText());
        MessageDialogFragment.Builder builder = new MessageDialogFragment.Builder();
        String string1 = createTeamFragment.getString(R.string.confirm_create_team);
        builder.setTitle(string1);
        String string2 = createTeamFragment.getString(R.string.format_create_team, name);
        // The formatted message is parsed by HtmlText.fromHtml, so the dialog shows styled text,
        // not the raw string.
        builder.message = HtmlText.fromHtml(string2, 0);
        builder.messageGravity = 17;
        String string3 = createTeamFragment.getString(R.string.cancel);
        MessageDialogFragment.Builder.withNegativeButton$default(builder, string3, null, false, null, 14);
        String string4 = createTeamFragment.getString(R.string.create);
        // The listener receives the name read at click time, so editing the field while the dialog
        // is open does not change the team that gets created.
        MessageDialogFragment.Builder.withPositiveButton$default(builder, string4, R.color.main_color, false, new CreateTeamListener(createTeamFragment, name, 1), 4);
        builder.build().show(createTeamFragment.u(), "confirm");
        return;
      }

      // Sends feedback: the problem text and the attachment list are read at click time and
      // passed, with the view model, to a FeedbackContinuation launched in the view model's scope.
      case 3: {
        FeedbackActivity feedbackActivity = (FeedbackActivity) target;
        ActivityFeedbackBinding activityFeedbackBinding = (ActivityFeedbackBinding) extra;
        FeedbackViewModel viewModel = feedbackActivity.getViewModel();
        String content = String.valueOf(activityFeedbackBinding.problemEditText.getText());
        List<Picture> attachments = feedbackActivity.attachmentState.adapter.attachments;
        // A null view model fails here with NullPointerException, before any coroutine starts.
        Objects.requireNonNull(viewModel);
        CoroutineLauncher.launch(Utils.viewModelScope(viewModel), null, 0, new FeedbackContinuation(attachments, viewModel, content, null), 3, null);
        return;
      }

      // Saves the name from nameInput: an UpdateUserInfoFlow request on the apiService repository
      // is wrapped by requestFlow and transformResource, then run by launchFlow with
      // UpdateUserInfoContinuation.
      case 4: {
        UserInfoEditFragment userInfoEditFragment = (UserInfoEditFragment) target;
        UserInfoEditBinding userInfoEditBinding = (UserInfoEditBinding) extra;
        UserInfoViewModel viewModel = userInfoEditFragment.getViewModel();
        String name = String.valueOf(userInfoEditBinding.nameInput.getText());
        UserCenterModel repository = viewModel.apiService;
        // A null apiService throws here, before any flow is built.
        Objects.requireNonNull(repository);
        BaseViewModel.launchFlow(viewModel, viewModel.transformResource(BaseModel.requestFlow(repository, null, new UpdateUserInfoFlow(name, null, repository, null), 1, null)), R.string.update_user_info, null, null, null, new UpdateUserInfoContinuation(viewModel, null), 14, null);
        return;
      }

      // Choosing a language: target is the adapter, extra the tapped holder.
      case 5: {
        LanguageAdapter languageAdapter = (LanguageAdapter) target;
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) extra;
        LanguageEntity languageEntity = languageAdapter.getItem(languageViewHolder.e());
        // Tapping the language already marked selected does nothing, so onSelect fires only for an
        // actual change.
        if (!languageEntity.getSelected()) {
          languageAdapter.onSelect.invoke(languageEntity);
        }
        return;
      }

      // Here target is the binding and extra the fragment, the reverse of the order in the other
      // cases.
      case 6: {
        FragmentWechatConfirmBindBinding fragmentWechatConfirmBindBinding = (FragmentWechatConfirmBindBinding) target;
        WechatConfirmBindFragment wechatConfirmBindFragment = (WechatConfirmBindFragment) extra;
        // Until agreePolicyImage is selected, a non-cancelable notice with only a positive button
        // is shown instead; once it is selected, the mobile and smsCode from the fragment's
        // arguments go to the WechatRegisterViewModel to bind and log in.
        if (!fragmentWechatConfirmBindBinding.agreePolicyImage.isSelected()) {
          String string1 = wechatConfirmBindFragment.getString(R.string.hint);
          String string2 = wechatConfirmBindFragment.getString(R.string.agreement_hint);
          String string3 = wechatConfirmBindFragment.getString(R.string.known_it);
          MessageDialogFragment dialog = new MessageDialogFragment(null);
          dialog.title = string1;
          dialog.titleColor = null;
          dialog.message = string2;
          dialog.messageGravity = 17;
          dialog.negativeText = null;
          dialog.negativeTextColor = null;
          dialog.negativeDismiss = false;
          dialog.negativeListener = null;
          dialog.positiveText = string3;
          dialog.positiveTextColor = null;
          dialog.positiveDismiss = true;
          dialog.positiveListener = null;
          dialog.cancelable = false;
          dialog.show(wechatConfirmBindFragment.u(), "agree");
        } else {
          ((WechatRegisterViewModel) wechatConfirmBindFragment.viewModelDelegate.getValue()).bindMobileAndLogin(wechatConfirmBindFragment.getArgs().mobile, wechatConfirmBindFragment.getArgs().smsCode);
        }
        return;
      }

      // Every other kind switches team: target is the adapter, extra the tapped holder.
      default: {
        TeamAdapter teamAdapter = (TeamAdapter) target;
        TeamViewHolder teamViewHolder = (TeamViewHolder) extra;
        TeamEntity teamEntity = teamAdapter.getItem(teamViewHolder.e());
        // Only an unselected team starts changeTeam with its teamId, so tapping the current team
        // sends no request.
        if (!teamEntity.getSelected()) {
          ChangeTeamViewModel changeTeamViewModel = teamAdapter.viewModel;
          String teamId = teamEntity.getTeamId();
          // The changeTeam flow is passed through transformResource and run by launchFlow with the
          // change_identity string and a ChangeTeamCoroutine.
          BaseViewModel.launchFlow(changeTeamViewModel, changeTeamViewModel.transformResource(UserCenterModel.changeTeam(changeTeamViewModel.repository, teamId, null, 2)), R.string.change_identity, null, null, null, new ChangeTeamCoroutine(null), 14, null);
        }
        return;
      }

    }
  }
}

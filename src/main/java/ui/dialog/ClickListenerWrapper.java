/*
 * One click listener class serves many screens. The constructor stores a target object and a kind
 * number, and onClick switches on the kind, casts the target to the type that case expects and
 * performs that screen's action. The actions include dismissing dialogs, finishing activities,
 * going back, starting activities, navigating within a graph and launching view model requests.
 * Kind and target must be paired to match, or the cast fails with a ClassCastException on click.
 * Any kind outside 0 to 28 falls to the default branch, which expects a RegisterActivity.
 */
package ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.ui.adapter.AddItemAdapter;
import app.base.BaseActivity;
import base.BaseRepository;
import base.RequestLaunchers;
import com.hjq.toast.ToastUtils;
import com.pelvidex.lighthouse.entity.home.MiniApplicationEntity;
import com.pelvidex.lighthouse.entity.mine.HostEntity;
import com.pelvidex.lighthouse.entity.notice.NoticeEntity;
import com.pelvidex.lighthouse.ui.bluetooth.BluetoothActivity;
import com.pelvidex.lighthouse.ui.browser.WebpageActivity;
import com.pelvidex.lighthouse.ui.camera.WebLoginFragment;
import com.pelvidex.lighthouse.ui.home.HomeActivity;
import com.pelvidex.lighthouse.ui.home.HomeFragment;
import com.pelvidex.lighthouse.ui.identity.CreateTeamSuccessFragment;
import com.pelvidex.lighthouse.ui.login.ForgetPasswordResetFragment;
import com.pelvidex.lighthouse.ui.login.LoginActivity;
import com.pelvidex.lighthouse.ui.login.LoginPasswordFragment;
import com.pelvidex.lighthouse.ui.member.AddMemberActivity;
import com.pelvidex.lighthouse.ui.member.AddMemberTeamCodeFragment;
import com.pelvidex.lighthouse.ui.member.AddMemberTypeFragment;
import com.pelvidex.lighthouse.ui.member.MemberListActivity;
import com.pelvidex.lighthouse.ui.mine.AboutUsActivity;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileActivity;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileAuthFragment;
import com.pelvidex.lighthouse.ui.mine.ChangePasswordVerifyFragment;
import com.pelvidex.lighthouse.ui.mine.FeedbackActivity;
import com.pelvidex.lighthouse.ui.mine.LogoffFragment;
import com.pelvidex.lighthouse.ui.mine.MineFragment;
import com.pelvidex.lighthouse.ui.mine.SystemGeneralFragment;
import com.pelvidex.lighthouse.ui.mine.SystemPermissionFragment;
import com.pelvidex.lighthouse.ui.mine.SystemSecurityActivity;
import com.pelvidex.lighthouse.ui.mine.SystemSecurityFragment;
import com.pelvidex.lighthouse.ui.mine.SystemSettingActivity;
import com.pelvidex.lighthouse.ui.mine.ThirdBindFragment;
import com.pelvidex.lighthouse.ui.mine.UserInfoFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeDetailFragment;
import com.pelvidex.lighthouse.ui.register.RegisterActivity;
import com.pelvidex.lighthouse.ui.team.TeamListActivity;
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel;
import com.pelvidex.lighthouse.viewmodel.HomeViewModel;
import com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel;
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel;
import com.pelvidex.lighthouse.viewmodel.UserInfoViewModel;
import com.weltevik.lighthouse.R;
import coroutines.CoroutineLauncher;
import app.databinding.FragmentMineBinding;
import debug.DebugHostDialog;
import http.HttpUrl;
import app.binding.view.IntentUtils;
import lifecycle.ViewModelScopes;
import app.login.nav.ForgetPasswordResetFragmentArgs;
import app.lifecycle.NavController;
import repository.UpdateUserInfoCall;
import repository.UserRepository;
import repository.WebLoginCall;
import repository.WebLoginFailureHandler;
import runtime.Intrinsics;
import share.ShareHintDialog;
import app.ui.share.ShareQrcodeDialog;
import url.UrlUtils;
import viewmodel.AddMemberJob;
import viewmodel.ResetPasswordResultHandler;
import viewmodel.UpdateUserInfoResultHandler;
import viewmodel.WebLoginResultHandler;

import java.util.Iterator;

public final class  ClickListenerWrapper implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Each case returns right after its action, so exactly one action runs per click.
        switch (this.kind) {
            case 0: {
                // Kinds 0, 12, 13 and 27 all close their dialog through dismissInternal with both
                // flags false.
                DialogFragment dialog = (BottomOptionsDialog) this.target;
                dialog.dismissInternal(false, false);
                return;
            }
            case 1: {
                // Kind 1 accepts any Runnable, so a caller can bind an arbitrary action without
                // adding a case.
                Runnable runnable = (Runnable) this.target;
                runnable.run();
                return;
            }
            case 2: {
                Activity activity = (BluetoothActivity) this.target;
                activity.finish();
                return;
            }
            case 3: {
                WebLoginFragment fragment = (WebLoginFragment) this.target;
                ScanCodeViewModel model = fragment.getViewModel();
                // The token comes from the fragment's navigation args. WebLoginCall runs through
                // the repository with WebLoginFailureHandler, is wrapped by the view model and is
                // launched with the require_web_login text, and WebLoginResultHandler gets the
                // outcome. The mask 14 marks the parameters whose Kotlin defaults apply in place
                // of the nulls passed.
                String token = fragment.getArgs().loginData.getToken();
                UserRepository repository = model.repository;
                RequestLaunchers.launchRequest$default(model,
                        model.wrapRequest(repository.execute(WebLoginFailureHandler.INSTANCE,
                                new WebLoginCall(token, repository, null))),
                        R.string.require_web_login, null, null, null, new WebLoginResultHandler(model, null), 14, null);
                return;
            }
            case 4: {
                Activity activity = (HomeActivity) this.target;
                activity.finish();
                return;
            }
            case 5: {
                HomeFragment fragment = (HomeFragment) this.target;
                Intent intent = new Intent(fragment.getContext(), TeamListActivity.class);
                // 536870912 equals Intent.FLAG_ACTIVITY_SINGLE_TOP, so an instance already at the
                // top of the task is reused and not stacked again. Cases 11, 14, 19, 22 and 23 use
                // the same flag.
                intent.addFlags(536870912);
                fragment.startActivity(intent);
                return;
            }
            case 6: {
                Fragment fragment = (CreateTeamSuccessFragment) this.target;
                // Cases 6, 8, 9, 17 and 24 go back through requireActivity, which throws if the
                // fragment is not attached to an activity.
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 7: {
                ForgetPasswordResetFragment fragment = (ForgetPasswordResetFragment) this.target;
                String password = String.valueOf(fragment.getBinding().passwordInput.getText());
                // Both inputs are compared as strings. On a mismatch only a toast is shown and no
                // request is sent.
                if (!Intrinsics.areEqual(password, String.valueOf(fragment.getBinding().confirmPasswordInput.getText()))) {
                    ToastUtils.show(fragment.getString(R.string.password_not_match));
                } else {
                    ResetPasswordViewModel viewModel = (ResetPasswordViewModel) fragment.viewModel$delegate.getValue();
                    // Mobile and token are read from the navigation args delegate, and the typed
                    // password is what gets sent in the reset request.
                    String mobile = ((ForgetPasswordResetFragmentArgs) fragment.args$delegate.getValue()).mobile;
                    String token = ((ForgetPasswordResetFragmentArgs) fragment.args$delegate.getValue()).token;
                    RequestLaunchers.launchRequest$default(viewModel,
                            viewModel.wrapRequest(viewModel.repository.resetPassword(mobile, password, token)),
                            R.string.reset_password, null, null, null, new ResetPasswordResultHandler(viewModel, null),
                            14, null);
                }
                return;
            }
            case 8: {
                Fragment fragment = (LoginPasswordFragment) this.target;
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 9: {
                Fragment fragment = (AddMemberTeamCodeFragment) this.target;
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 10: {
                // Moves inside this fragment's navigation graph to the team QR code destination,
                // with no arguments or options.
                AddMemberTypeFragment fragment = (AddMemberTypeFragment) this.target;
                ((NavController) fragment.navController$delegate.getValue()).navigate(R.id.toTeamQrcode, null, null);
                return;
            }
            case 11: {
                BaseActivity activity = (MemberListActivity) this.target;
                Intent intent = new Intent(activity, AddMemberActivity.class);
                intent.addFlags(536870912);
                activity.startActivity(intent);
                return;
            }
            case 12: {
                ShareQrcodeDialog dialog = (ShareQrcodeDialog) this.target;
                AddMemberViewModel viewModel = dialog.viewModel;
                // The job is launched in the view model's scope, and the dialog is dismissed
                // straight after without waiting for the job. The mask 3 marks the two parameters
                // left to their defaults.
                CoroutineLauncher.launch$default(ViewModelScopes.scopeOf(viewModel), null, 0,
                        new AddMemberJob(viewModel, null), 3, null);
                dialog.dismissInternal(false, false);
                return;
            }
            case 13: {
                DialogFragment dialog = (ShareHintDialog) this.target;
                dialog.dismissInternal(false, false);
                return;
            }
            case 14: {
                AboutUsActivity activity = (AboutUsActivity) this.target;
                HttpUrl.Builder builder = new HttpUrl.Builder();
                builder.parse(null, "https://h5.app.example/");
                HttpUrl.Builder pathBuilder = builder.build().newBuilder();
                pathBuilder.addPathSegment("privacyProtocol");
                String url = UrlUtils.toUrlString$default(pathBuilder, null, 1);
                String title = activity.getString(R.string.service_privacy);
                Intent intent = new Intent(activity, WebpageActivity.class).putExtra("data", url).putExtra("title", title);
                intent.addFlags(536870912);
                // 268435456 equals Intent.FLAG_ACTIVITY_NEW_TASK, which is added on top of the
                // single-top flag.
                intent.addFlags(268435456);
                activity.startActivity(intent);
                return;
            }
            case 15: {
                Fragment fragment = (ChangeMobileAuthFragment) this.target;
                // Kinds 15 and 16 use getActivity with a null check, so a click while the fragment
                // is detached does nothing instead of throwing.
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 16: {
                Fragment fragment = (ChangePasswordVerifyFragment) this.target;
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 17: {
                Fragment fragment = (LogoffFragment) this.target;
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 18: {
                FragmentMineBinding binding = (FragmentMineBinding) this.target;
                // The click is forwarded to another view in the mine layout, so that view's own
                // listener handles it.
                binding.clickableView.performClick();
                return;
            }
            case 19: {
                MineFragment fragment = (MineFragment) this.target;
                Intent intent = new Intent(fragment.getContext(), FeedbackActivity.class);
                intent.addFlags(536870912);
                fragment.startActivity(intent);
                return;
            }
            case 20: {
                SystemGeneralFragment fragment = (SystemGeneralFragment) this.target;
                ((NavController) fragment.navController$delegate.getValue()).navigate(R.id.toChangeLanguage, null, null);
                return;
            }
            case 21: {
                Fragment fragment = (SystemPermissionFragment) this.target;
                // Kind 21 opens the intent built by IntentUtils.createSettingsIntent.
                fragment.startActivity(IntentUtils.createSettingsIntent());
                return;
            }
            case 22: {
                SystemSecurityFragment fragment = (SystemSecurityFragment) this.target;
                Intent intent = new Intent(fragment.getContext(), ChangeMobileActivity.class);
                intent.addFlags(536870912);
                fragment.startActivity(intent);
                return;
            }
            case 23: {
                BaseActivity activity = (SystemSettingActivity) this.target;
                Intent intent = new Intent(activity, SystemSecurityActivity.class);
                intent.addFlags(536870912);
                activity.startActivity(intent);
                return;
            }
            case 24: {
                Fragment fragment = (ThirdBindFragment) this.target;
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 25: {
                UserInfoFragment fragment = (UserInfoFragment) this.target;
                UserInfoViewModel model = fragment.getViewModel();
                UserRepository repository = model.repository;
                // The update call runs through the repository's defaulted execute, where the mask
                // 1 replaces the passed null with its default. Results go to
                // UpdateUserInfoResultHandler, with update_user_info as the request text.
                RequestLaunchers.launchRequest$default(model,
                        model.wrapRequest(BaseRepository.execute$default(repository, null,
                                new UpdateUserInfoCall(repository, null), 1, null)),
                        R.string.update_user_info, null, null, null, new UpdateUserInfoResultHandler(model, null), 14, null);
                return;
            }
            case 26: {
                AddItemAdapter adapter = (AddItemAdapter) this.target;
                // The adapter only relays the click to whatever add callback it holds.
                adapter.addCallback.onAddClicked();
                return;
            }
            case 27: {
                DebugHostDialog dialog = (DebugHostDialog) this.target;
                HomeViewModel viewModel = dialog.viewModel;
                // For each host entry in the adapter's current list, the loop finds the first mini
                // app with an equal app id and copies the entry's debug URL onto it. For example,
                // an entry with app id "a" and URL "u" sets "u" on the first app whose id is "a".
                // Entries without a match are skipped, and later apps with the same id keep their
                // old URL. The dialog closes only after every entry has been applied.
                Iterable currentList = dialog.listAdapter.mDiffer.mReadOnlyList;
                for (HostEntity entity : (Iterable<HostEntity>) currentList) {
                    Iterator<MiniApplicationEntity> iterator =
                            ((Iterable<MiniApplicationEntity>) viewModel.miniApps.getValue()).iterator();
                    MiniApplicationEntity match = null;
                    while (iterator.hasNext()) {
                        MiniApplicationEntity next = iterator.next();
                        if (Intrinsics.areEqual(next.getAppId(), entity.getAppId())) {
                            match = next;
                            break;
                        }
                    }
                    if (match != null) {
                        match.setDebugUrl(entity.getDebugUrl());
                    }
                }
                dialog.dismissInternal(false, false);
                return;
            }
            case 28: {
                NoticeDetailFragment fragment = (NoticeDetailFragment) this.target;
                // Nothing happens if the notice has not been loaded yet. Missing read or unread
                // counts are passed as 0 in the bundle given to the member destination.
                NoticeEntity notice = fragment.getViewModel().notice.getValue();
                if (notice != null) {
                    Integer read = notice.getRead();
                    int readCount = read != null ? read.intValue() : 0;
                    Integer unread = notice.getUnread();
                    int unreadCount = unread != null ? unread.intValue() : 0;
                    NavController navController = (NavController) fragment.navController$delegate.getValue();
                    Bundle bundle = new Bundle();
                    bundle.putInt("read", readCount);
                    bundle.putInt("unread", unreadCount);
                    navController.navigate(R.id.toMember, bundle, null);
                }
                return;
            }
            default: {
                // The default branch handles kind 29 and any other value. It opens the login
                // screen with the flags that IntentUtils.setLaunchFlags applies.
                BaseActivity activity = (RegisterActivity) this.target;
                Intent intent = new Intent(activity, LoginActivity.class);
                IntentUtils.setLaunchFlags(intent);
                activity.startActivity(intent);
                return;
            }
        }
    }

    /**
     * Kind selects the branch in onClick, and target must be of the type that branch casts to.
     */
    public ClickListenerWrapper(final Object target, final int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    public final int kind; // field
    public final Object target; // field
}

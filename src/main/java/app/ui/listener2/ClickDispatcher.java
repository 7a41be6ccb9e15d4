/*
 * Routes a view click to one of many screen actions, chosen by an integer code fixed when the
 * listener is built. Each constructor call pairs a target with a code. onClick casts target to the
 * type that code expects and then acts on it. The actions mostly finish or back out of a screen,
 * open another activity, forward the click to another view, or start a view-model request. Code 3
 * and every value outside 0 to 28 fall to the last branch, and any throwable from a branch,
 * checked or not, leaves onClick as is through rethrow.
 */
package app.ui.listener2;

import app.databinding.AddMemberQrcodeBinding;
import app.databinding.FragmentAddMemberCodeBinding;
import app.databinding.HomeBinding;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.operator.teamlist.TeamListDialog;

import com.pelvidex.lighthouse.ui.browser.AppletActivity;
import com.pelvidex.lighthouse.ui.browser.WebpageActivity;
import com.pelvidex.lighthouse.ui.camera.WebLoginFragment;
import com.pelvidex.lighthouse.ui.home.HomeFragment;
import com.pelvidex.lighthouse.ui.identity.IdentityCreateFragment;
import com.pelvidex.lighthouse.ui.login.ForgetPasswordVerifyFragment;
import com.pelvidex.lighthouse.ui.login.LoginActivity;
import com.pelvidex.lighthouse.ui.member.AddMemberTeamCodeFragment;
import com.pelvidex.lighthouse.ui.member.AddMemberTeamQrcodeFragment;
import com.pelvidex.lighthouse.ui.member.AddMemberTypeFragment;
import com.pelvidex.lighthouse.ui.member.MemberListActivity;
import com.pelvidex.lighthouse.ui.message.MessageSettingFragment;
import com.pelvidex.lighthouse.ui.mine.AboutUsActivity;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileAuthFragment;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileIdentityFragment;
import com.pelvidex.lighthouse.ui.mine.ChangePasswordVerifyFragment;
import com.pelvidex.lighthouse.ui.mine.SystemGeneralActivity;
import com.pelvidex.lighthouse.ui.mine.SystemPrivacyFragment;
import com.pelvidex.lighthouse.ui.mine.SystemSecurityFragment;
import com.pelvidex.lighthouse.ui.mine.SystemSettingActivity;
import com.pelvidex.lighthouse.ui.mine.ThirdBindFragment;
import com.pelvidex.lighthouse.ui.mine.UserInfoFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeDetailActivity;
import com.pelvidex.lighthouse.ui.notice.NoticeListFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeOperationFragment;
import com.pelvidex.lighthouse.ui.operator.OperatorActivity;
import com.pelvidex.lighthouse.ui.register.RegisterActivity;
import com.pelvidex.lighthouse.ui.register.RegisterPasswordFragment;
import com.pelvidex.lighthouse.viewmodel.AboutUsViewModel;
import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel;
import com.tencent.mmkv.MMKV;
import com.weltevik.lighthouse.R;

import app.usercenter.CheckUpdateFlow;
import app.usercenter.ResultCodeMatcher;
import app.usercenter.UnbindWechatFlow;
import app.usercenter.UserCenterModel;

import app.lighthouse.coroutine.CheckUpdateCoroutine;
import app.lighthouse.coroutine.UnbindWechatContinuation;

import app.base.BaseActivity;
import app.base.BaseModel;
import app.base.BaseViewModel;

import ui.dialog.BottomOptionsDialog;
import ui.sheet.RepeatBottomSheetDialog;

import q1.k_2;

import util.function.f_2;

import w.h_2;

/**
 * Click listener that runs the action selected by {@code action} on {@code target}.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Its type depends on action: an activity, fragment, dialog, view binding or ActionSheet. A
     * mismatched pair makes the cast in onClick throw ClassCastException.
     */
    public final Object target;
    /**
     * Codes 0 to 28, except 3, each have their own case; every other value reaches the default
     * branch.
     */
    public final int action;

    /**
     * The id argument is stored as action without any check, so the caller must pass the target
     * type that id's case casts to.
     */
    public ClickDispatcher(Object target, int id) {
        this.action = id;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // One try around the whole switch lets any branch call code that declares checked
        // exceptions, even though this OnClickListener override cannot declare them.
        try {
            switch (action) {
                case 24: {
                    //closeButton
                    Activity owner = (NoticeDetailActivity) this.target;
                    int defaultValue = NoticeDetailActivity.DEFAULT_VALUE;
                    h_2.e(owner, "this$0");
                    owner.finish();
                }
                break;
                case 8: {
                    //registerButton
                    BaseActivity owner = (LoginActivity) this.target;
                    int DEFAULT_FLAG = LoginActivity.DEFAULT_FLAG;
                    h_2.e(owner, "this$0");

                    // With FLAG_ACTIVITY_SINGLE_TOP, a RegisterActivity already at the top of the
                    // task receives this intent instead of a second copy being stacked.
                    Intent intent = new Intent(owner, RegisterActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    owner.startActivity(intent);
                }
                break;
                case 4: {
                    //backButton
                    WebLoginFragment fragment = (WebLoginFragment) this.target;
                    f_2<Object>[] properties = WebLoginFragment.properties;
                    h_2.e(fragment, "this$0");
                    // Goes back through j0() with no null branch, unlike cases 6, 7, 17 and 19,
                    // which skip the call when t() returns null.
                    fragment.j0().onBackPressed();
                }
                break;
                case 7: {
                    //backButton
                    ForgetPasswordVerifyFragment ForgetPasswordVerifyFragment = (com.pelvidex.lighthouse.ui.login.ForgetPasswordVerifyFragment) this.target;
                    f_2<Object>[] DEFAULT_FLAGs = ForgetPasswordVerifyFragment.DEFAULT_FLAGs;
                    h_2.e(ForgetPasswordVerifyFragment, "this$0");
                    // When t() returns null, the click is ignored instead of failing.
                    ComponentActivity activity = ForgetPasswordVerifyFragment.t();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                break;
                case 9: {
                    //refresh
                    FragmentAddMemberCodeBinding fragmentAddMember = (FragmentAddMemberCodeBinding) this.target;
                    f_2<Object>[] id_refresh = AddMemberTeamCodeFragment.THIS_refresh;
                    h_2.e(fragmentAddMember, "$this_with");
                    fragmentAddMember.refreshButton.performClick();
                }
                break;
                case 23: {
                    //profileButton
                    UserInfoFragment fragmentUserInfo = (UserInfoFragment) this.target;
                    h_2.e(fragmentUserInfo, "this$0");
                    // Hands an array of two permission names, camera and external storage write,
                    // to permissionLauncher together with null.
                    fragmentUserInfo.permissionLauncher.a(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, null);
                }
                break;

                case 5: {
                    //memberButton
                    HomeBinding homeButton_binding = (HomeBinding) this.target;
                    f_2<Object>[] dele = HomeFragment.delegate;
                    h_2.e(homeButton_binding, "$this_with");
                    homeButton_binding.memberButton.performClick();
                }
                break;
                case 0: {
                    //actionButton
                    ActionSheet OptionsAction = (ActionSheet) this.target;
                    h_2.e(OptionsAction, "this$0");
                    OptionsAction.listener.onAction();
                }
                break;
                case 1: {
                    //backButton
                    AppletActivity appletActivity = (AppletActivity) this.target;
                    h_2.e(appletActivity, "this$0");
                    appletActivity.finish();
                }
                break;
                case 21: {
                    //settingButton
                    BaseActivity baseActivity = (SystemSettingActivity) this.target;
                    int DEFAULT_NOT_FOUND = SystemSettingActivity.DEFAULT_NOT_FOUND;
                    h_2.e(baseActivity, "this$0");

                    // Same SINGLE_TOP start as case 8, opening SystemGeneralActivity from the
                    // settings screen.
                    Intent intent2 = new Intent(baseActivity, SystemGeneralActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    baseActivity.startActivity(intent2);
                }
                break;
                case 14: {
                    //backButton
                    MessageSettingFragment PerconSetting_this_back = (MessageSettingFragment) this.target;
                    f_2<Object>[] KCONST = MessageSettingFragment.KCONST;
                    h_2.e(PerconSetting_this_back, "this$0");
                    PerconSetting_this_back.j0().onBackPressed();
                }
                break;
                case 19: {
                    //backButton
                    SystemPrivacyFragment fragment = (SystemPrivacyFragment) this.target;
                    f_2<Object>[] properties = SystemPrivacyFragment.properties;
                    h_2.e(fragment, "this$0");
                    // Same null-tolerant back press as case 7.
                    ComponentActivity phone = fragment.t();
                    if (phone != null) {
                        phone.onBackPressed();
                    }
                }
                break;
                case 28: {
                    //closeButton
                    TeamListDialog dialog = (TeamListDialog) this.target;
                    f_2<Object>[] setProperty = TeamListDialog.setProperty;
                    h_2.e(dialog, "this$0");
                    // Both false arguments go to r0 unchanged; case 13 makes the same call after
                    // unbinding.
                    dialog.r0(false, false);
                }
                break;
                case 27: {
                    //signButton
                    ComponentActivity operatorActivity = (OperatorActivity) this.target;
                    int NO_FLAG = OperatorActivity.NO_FLAG;
                    h_2.e(operatorActivity, "this$0");
                    operatorActivity.h.b();
                }
                break;
                case 11: {
                    //entryTeam
                    AddMemberTypeFragment gby = (AddMemberTypeFragment) this.target;
                    f_2<Object>[] block1 = AddMemberTypeFragment.THIS_refresh;
                    h_2.e(gby, "this$0");
                    ((k_2) gby.navController.getValue()).k(R.id.toTeamCode, null, null);
                }
                break;
                case 10: {
                    //refresh
                    AddMemberQrcodeBinding bindingframe = (AddMemberQrcodeBinding) this.target;
                    f_2<Object>[] DEFAULT_QR = AddMemberTeamQrcodeFragment.DEFAULT_QR;
                    h_2.e(bindingframe, "$this_with");
                    bindingframe.btnRefreshCode.performClick();
                }
                break;

                case 15: {
                    //checkUpdate
                    AboutUsActivity aboutActivity = (AboutUsActivity) this.target;
                    int NO_FLAGS = AboutUsActivity.NO_FLAGS;
                    h_2.e(aboutActivity, "this$0");
                    AboutUsViewModel dialogAbout = aboutActivity.getViewModel();
                    // Reads the installed version name for this app's own package. getPackageInfo
                    // can throw the checked NameNotFoundException, which the surrounding try
                    // passes on.
                    String buildStr = dialogAbout.getContext().getPackageManager().getPackageInfo(dialogAbout.getContext().getPackageName(), 0).versionName;
                    UserCenterModel userCenterModel = dialogAbout.userCenterModel;
                    h_2.d(buildStr, "versionName");
                    // Built inside out: CheckUpdateFlow takes the version string and the model,
                    // request wraps it with ResultCodeMatcher.DEFAULT, and attachFlow ties it to
                    // the view model. collectDefault then takes that flow, the
                    // R.string.checking_update resource and a new CheckUpdateCoroutine.
                    BaseViewModel.collectDefault(dialogAbout, dialogAbout.attachFlow(userCenterModel.request(ResultCodeMatcher.DEFAULT, new CheckUpdateFlow(buildStr, userCenterModel, null))),
                            R.string.checking_update, null, null, null, new CheckUpdateCoroutine(dialogAbout, null), 14, null);
                }
                break;

                case 12: {
                    //okButton
                    MemberListActivity memberViewTeam = (MemberListActivity) this.target;
                    int ZERO = MemberListActivity.ZERO;
                    h_2.e(memberViewTeam, "this$0");
                    ((BottomOptionsDialog) memberViewTeam.quitDialog.getValue()).v0(memberViewTeam.y(), "quit");
                }
                break;
                case 13: {
                    //okButton
                    RepeatBottomSheetDialog owner = (RepeatBottomSheetDialog) this.target;
                    f_2<Object>[] $dispatch = RepeatBottomSheetDialog.$dispatch;
                    h_2.e(owner, "this$0");
                    // Order matters here: unbinder.unbind() runs first, then the same r0(false,
                    // false) call as case 28.
                    owner.unbinder.unbind();
                    owner.r0(false, false);
                }
                break;
                case 2: {
                    //backButton
                    WebpageActivity webpageActivity = (WebpageActivity) this.target;
                    WebpageActivity.Companion companion = WebpageActivity.Companion;
                    h_2.e(webpageActivity, "this$0");
                    // Unlike case 1, which finishes AppletActivity directly, this goes through
                    // onBackPressed, so the activity's own back handling decides the outcome.
                    webpageActivity.onBackPressed();
                }
                break;
                case 25: {
                    //closeButton
                    NoticeListFragment noticeListFragment = (NoticeListFragment) this.target;
                    f_2<Object>[] properties = NoticeListFragment.properties;
                    h_2.e(noticeListFragment, "this$0");
                    // Calls finish on what j0() returns, rather than onBackPressed as cases 4, 14
                    // and 26 do.
                    noticeListFragment.j0().finish();
                }
                break;
                case 6: {
                    //backButton
                    IdentityCreateFragment creatacc = (IdentityCreateFragment) this.target;
                    f_2<Object>[] properties = IdentityCreateFragment.properties;
                    h_2.e(creatacc, "this$0");
                    ComponentActivity context = creatacc.t();
                    if (context != null) {
                        context.onBackPressed();
                    }
                }
                break;
                case 26: {
                    //backButton
                    NoticeOperationFragment NoticeOperationFragment = (NoticeOperationFragment) this.target;
                    f_2<Object>[] $dispatch = NoticeOperationFragment.$dispatch;
                    h_2.e(NoticeOperationFragment, "this$0");
                    NoticeOperationFragment.j0().onBackPressed();
                }
                break;
                case 16: {
                    //modifyPhone
                    ChangeMobileAuthFragment originalAuth = (ChangeMobileAuthFragment) this.target;
                    f_2<Object>[] delete = ChangeMobileAuthFragment.delete;
                    h_2.e(originalAuth, "this$0");
                    // A click calls onFirstResume directly, so its work runs again on every press.
                    originalAuth.onFirstResume();
                }
                break;
                case 17: {
                    //backButton
                    ChangeMobileIdentityFragment ChangeMobileIdentfragment = (ChangeMobileIdentityFragment) this.target;
                    f_2<Object>[] optimizePreviewFormula = ChangeMobileIdentityFragment.optimizePreviewFormula;
                    h_2.e(ChangeMobileIdentfragment, "this$0");
                    ComponentActivity activity = ChangeMobileIdentfragment.t();
                    if (activity != null) {
                        activity.onBackPressed();
                    }
                }
                break;
                case 18: {
                    //next
                    ChangePasswordVerifyFragment original = (ChangePasswordVerifyFragment) this.target;
                    f_2<Object>[] filterOptionQueryData = ChangePasswordVerifyFragment.filterOptionQueryData;
                    h_2.e(original, "this$0");
                    // The step logic lives entirely in the view model's next; the fragment only
                    // forwards the click.
                    original.getViewModel().next();
                }
                break;
                case 22: {
                    //unbindWechat
                    ThirdBindFragment unbindWechat = (ThirdBindFragment) this.target;
                    h_2.e(unbindWechat, "this$0");
                    SystemSecurityViewModel ss = unbindWechat.getViewModel();
                    UserCenterModel userCenterModel = ss.userCenterModel;
                    // Same inside-out chain as case 15, but built with BaseModel.requestDefault
                    // around an UnbindWechatFlow and collected with R.string.unbind_wechat_wait
                    // and an UnbindWechatContinuation.
                    BaseViewModel.collectDefault(ss, ss.attachFlow(BaseModel.requestDefault(userCenterModel, null, new UnbindWechatFlow(userCenterModel, null), 1, null)),
                            R.string.unbind_wechat_wait, null, null, null, new UnbindWechatContinuation(ss, null), 14, null);
                }
                break;
                case 20: {
                    //thirdBind
                    SystemSecurityFragment phoneSecurity = (SystemSecurityFragment) this.target;
                    f_2<Object>[] select = SystemSecurityFragment.propertyDelegates;
                    h_2.e(phoneSecurity, "this$0");
                    ((k_2) phoneSecurity.navController.getValue()).k(R.id.toThirdBind, null, null);
                }
                break;
                default: {
                    //backButton, clearing the saved login
                    RegisterPasswordFragment confirm = (RegisterPasswordFragment) this.target;
                    f_2<Object>[] onSubmissionForm = RegisterPasswordFragment.onSubmissionForm;
                    h_2.e(confirm, "this$0");
                    // Both key calls, for "userId" and "userToken", run on the MMKV instance
                    // before the back press.
                    MMKV mmkv = MMKV.e();
                    mmkv.j("userId");
                    MMKV.e().j("userToken");
                    confirm.j0().onBackPressed();
                }
                break;
            }
        } catch (Throwable thrown) {
            // rethrow never returns normally; writing throw before the call tells the compiler
            // that this path ends here.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as a missing package) unchanged from onClick.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generics are erased, so the cast to T checks nothing at run time and any Throwable is
        // thrown as is. At the call site T is inferred as RuntimeException, which is why onClick
        // needs no throws clause.
        throw (T) thrown;
    }
}

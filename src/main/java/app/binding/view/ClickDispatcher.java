/*
 * Routes click events from several screens through one View.OnClickListener. The creator stores a
 * target object, an argument object and an integer kind, and onClick casts the first two to the
 * types that kind expects before running the matching handler. Cases 0 to 8 each have their own
 * branch, and any other kind falls to the default branch, which works on an UpdateEntity and a
 * SplashActivity. Several branches build a repository request object, pass it through the view
 * model's transformResource, and start it with BaseViewModel.launchFlow$default together with a
 * progress string resource and a coroutine object.
 */
package app.binding.view;

import android.view.View;
import android.widget.TextView;

import app.base.BaseModel;
import app.base.BaseViewModel;
import app.databinding.ChangeMobileAuthBinding;
import app.databinding.NoticeOperationBinding;
import app.lighthouse.coroutine.ChangeMobileCoroutine;
import app.lighthouse.coroutine.DeleteNoticeJob;
import app.lighthouse.coroutine.NoticeCreateJob;
import app.lighthouse.coroutine.StepThenUpdateCoroutine;
import app.ui.adapter.ItemAdapter;
import app.ui.adapter.ItemViewHolder;
import app.ui.adapter2.HomeNoticeAdapter;
import app.ui.adapter2.NoticeViewHolder;
import ui.dialog.MessageDialogFragment;
import app.ui.notice.NoticeOperationArgs;
import app.ui.team.TeamListAdapter;
import app.ui.team.TeamListViewHolder;
import app.usercenter.ChangeMobileFlow;
import app.usercenter.CreateNoticeContinuation;
import app.usercenter.DeleteNoticeContinuation;
import app.usercenter.UserCenterModel;

import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity;
import com.pelvidex.lighthouse.entity.splash.UpdateEntity;
import com.pelvidex.lighthouse.ui.mine.AboutUsActivity;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileAuthFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeListFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeOperationFragment;
import com.pelvidex.lighthouse.ui.splash.SplashActivity;
import com.pelvidex.lighthouse.viewmodel.ChangeMobileViewModel;
import com.pelvidex.lighthouse.viewmodel.NoticeViewModel;
import com.pelvidex.lighthouse.viewmodel.SplashViewModel;
import com.weltevik.lighthouse.R;

import n.e1_2;

import n8.l_2;

import util.function.f_2;

import w.h_2;

import y8.q_2;

import java.util.Objects;

/** Click listener shared by several screens; {@code kind} selects which handler runs. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick. The constructor does not check it, so any value outside 0–8
     * runs the default branch.
     */
    public final int kind;
    /**
     * Cast in onClick to the type the chosen kind expects. A target that does not match its kind
     * throws ClassCastException when the view is clicked, not when the listener is built.
     */
    public final Object target;
    /**
     * Cast in the same way as target. For most kinds it is the view holder, binding or view that
     * the handler reads from.
     */
    public final Object argument;

    /**
     * Parameters arrive as target, argument and then kind, which is a different order from the
     * fields, so callers must pass the kind last.
     */
    public ClickDispatcher(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kind 0 passes the stored argument, cast to View, to k on the target. The view that
            // was actually clicked is ignored.
            case 0:
                ((q_2) this.target).k((View) this.argument);
                return;
            case 1:
                MessageDialogFragment this$0 = (MessageDialogFragment) this.target;
                TextView $this_apply = (TextView) this.argument;
                int i = MessageDialogFragment.DEFAULT_FLAGS;
                h_2.e(this$0, "this$0");
                h_2.e($this_apply, "$this_apply");
                // When positiveDismiss is set, r0(false, false) runs before the positive listener
                // is called.
                if (this$0.positiveDismiss) {
                    this$0.r0(false, false);
                }
                // The listener receives the TextView stored as argument, not the clicked view. A
                // null listener makes the click end here.
                View.OnClickListener positiveListener = this$0.positiveListener;
                if (positiveListener != null) {
                    positiveListener.onClick($this_apply);
                    return;
                }
                return;
            case 2:
                ItemAdapter this$02 = (ItemAdapter) this.target;
                ItemViewHolder $this_apply2 = (ItemViewHolder) this.argument;
                h_2.e(this$02, "this$0");
                h_2.e($this_apply2, "$this_apply");
                l_2 onItemClick = (l_2) this$02.onItemClick;
                // The item is looked up when the click happens, using the holder's current
                // binding-adapter position, so the lookup follows rows that have moved since they
                // were bound.
                Object item = this$02.getItem($this_apply2.getBindingAdapterPosition());
                h_2.d(item, "getItem(bindingAdapterPosition)");
                onItemClick.p(item);
                return;
            case 3:
                TeamListAdapter this$03 = (TeamListAdapter) this.target;
                TeamListViewHolder $holder = (TeamListViewHolder) this.argument;
                h_2.e(this$03, "this$0");
                h_2.e($holder, "$holder");
                l_2 onItemClick2 = this$03.onItemClick;
                // Kind 3 gives onItemClick the holder's binding-adapter position, boxed as an
                // Integer, rather than an item.
                Object item2 = $holder.getBindingAdapterPosition();
                onItemClick2.p(item2);
                return;
            case 4:
                UpdateEntity $update = (UpdateEntity) this.target;
                AboutUsActivity this$04 = (AboutUsActivity) this.argument;
                int i2 = AboutUsActivity.NO_FLAGS;
                h_2.e($update, "$update");
                h_2.e(this$04, "this$0");
                String appUrl = $update.getAppUrl();
                // If the update has no app URL, nothing is opened.
                if (appUrl != null) {
                    IntentUtils.marketIntent(this$04, appUrl);
                    return;
                }
                return;
            case 5:
                ChangeMobileAuthFragment this$05 = (ChangeMobileAuthFragment) this.target;
                ChangeMobileAuthBinding $this_with = (ChangeMobileAuthBinding) this.argument;
                f_2<Object>[] kPropertyArr = ChangeMobileAuthFragment.$$delegatedProperties;
                h_2.e(this$05, "this$0");
                h_2.e($this_with, "$this_with");
                ChangeMobileViewModel viewModel = this$05.getViewModel();
                // The mobile number comes from the fragment arguments and the SMS code from the
                // verify-code field. String.valueOf turns null field text into the string "null".
                String mobile = this$05.getArgs().mobile;
                String smsCode = String.valueOf($this_with.viewVerifyCode.getText());
                Objects.requireNonNull(viewModel);
                h_2.e(mobile, "mobile");
                UserCenterModel userCenterModel = viewModel.authRepo;
                Objects.requireNonNull(userCenterModel);
                // Builds a ChangeMobileFlow on the view model's authRepo and launches it with the
                // change_bind_mobile message, passing a ChangeMobileCoroutine as the coroutine
                // object.
                BaseViewModel.launchFlow$default(viewModel, viewModel.transformResource(BaseModel.requestFlow$default(userCenterModel, null, new ChangeMobileFlow(mobile, smsCode, userCenterModel, null), 1, null)), R.string.change_bind_mobile, null, null, null, new ChangeMobileCoroutine(viewModel, null), 14, null);
                return;
            case 6:
                NoticeListFragment this$06 = (NoticeListFragment) this.target;
                HomeNoticeEntity $notice = (HomeNoticeEntity) this.argument;
                f_2<Object>[] kPropertyArr2 = NoticeListFragment.$$delegatedProperties;
                h_2.e(this$06, "this$0");
                h_2.e($notice, "$notice");
                NoticeViewModel viewModel2 = this$06.getViewModel();
                String announcementId = $notice.getAnnouncementId();
                // A notice with no announcement id is still sent for deletion, using an empty id.
                String id = announcementId != null ? announcementId : "";
                Objects.requireNonNull(viewModel2);
                UserCenterModel userCenterModel2 = viewModel2.repository;
                Objects.requireNonNull(userCenterModel2);
                // Builds a DeleteNoticeContinuation on the repository and launches it with the
                // delete_notice_ing message and a DeleteNoticeJob.
                BaseViewModel.launchFlow$default(viewModel2, viewModel2.transformResource(BaseModel.requestFlow$default(userCenterModel2, null, new DeleteNoticeContinuation(id, userCenterModel2, null), 1, null)), R.string.delete_notice_ing, null, null, null, new DeleteNoticeJob(viewModel2, null), 14, null);
                return;
            case 7:
                NoticeOperationFragment this$07 = (NoticeOperationFragment) this.target;
                NoticeOperationBinding $this_with2 = (NoticeOperationBinding) this.argument;
                f_2<Object>[] kPropertyArr3 = NoticeOperationFragment.$$delegatedProperties;
                h_2.e(this$07, "this$0");
                h_2.e($this_with2, "$this_with");
                NoticeOperationArgs args = (NoticeOperationArgs) this$07.args.getValue();
                HomeNoticeEntity notice = args.notice;
                // With no notice in the fragment arguments, the title and content fields are sent
                // as a new notice.
                if (notice == null) {
                    NoticeViewModel viewModel3 = this$07.getViewModel();
                    String valueOf = String.valueOf($this_with2.etNoticeTitle.getText());
                    String valueOf2 = String.valueOf($this_with2.etNoticeContent.getText());
                    Objects.requireNonNull(viewModel3);
                    UserCenterModel userCenterModel3 = viewModel3.repository;
                    Objects.requireNonNull(userCenterModel3);
                    BaseViewModel.launchFlow$default(viewModel3, viewModel3.transformResource(BaseModel.requestFlow$default(userCenterModel3, null, new CreateNoticeContinuation(valueOf, valueOf2, 2, userCenterModel3, null), 1, null)), R.string.create_notice_ing, null, null, null, new NoticeCreateJob(viewModel3, null), 14, null);
                    return;
                }
                String announcementId2 = notice.getAnnouncementId();
                // A notice whose announcement id is null, or for which v8.l_2.v returns true, is
                // also sent as a create request rather than an edit.
                if (announcementId2 == null || v8.l_2.v(announcementId2)) {
                    NoticeViewModel viewModel4 = this$07.getViewModel();
                    String valueOf3 = String.valueOf($this_with2.etNoticeTitle.getText());
                    String valueOf4 = String.valueOf($this_with2.etNoticeContent.getText());
                    Objects.requireNonNull(viewModel4);
                    UserCenterModel userCenterModel4 = viewModel4.repository;
                    Objects.requireNonNull(userCenterModel4);
                    BaseViewModel.launchFlow$default(viewModel4, viewModel4.transformResource(BaseModel.requestFlow$default(userCenterModel4, null, new CreateNoticeContinuation(valueOf3, valueOf4, 2, userCenterModel4, null), 1, null)), R.string.create_notice_ing, null, null, null, new NoticeCreateJob(viewModel4, null), 14, null);
                    return;
                }
                // Otherwise the notice held in the arguments is changed in place with the field
                // texts and then passed to editNotice, so every holder of that same entity sees
                // the new title and content.
                notice.setAnnouncementTitle(String.valueOf($this_with2.etNoticeTitle.getText()));
                notice.setContent(String.valueOf($this_with2.etNoticeContent.getText()));
                this$07.getViewModel().editNotice(notice);
                return;
            case 8:
                HomeNoticeAdapter this$08 = (HomeNoticeAdapter) this.target;
                NoticeViewHolder $this_apply3 = (NoticeViewHolder) this.argument;
                h_2.e(this$08, "this$0");
                h_2.e($this_apply3, "$this_apply");
                HomeNoticeEntity item3 = (HomeNoticeEntity) this$08.getItem($this_apply3.getBindingAdapterPosition());
                // A null item from getItem means onActionClick is not called.
                if (item3 != null) {
                    this$08.onActionClick.p(item3);
                    return;
                }
                return;
            default:
                UpdateEntity $update2 = (UpdateEntity) this.target;
                SplashActivity this$09 = (SplashActivity) this.argument;
                int i3 = SplashActivity.NO_FLAGS;
                h_2.e($update2, "$update");
                h_2.e(this$09, "this$0");
                Integer updateType = $update2.getUpdateType();
                // An update type of exactly 1 finishes the activity. A null type or any other
                // value starts a StepThenUpdateCoroutine for the splash view model.
                if (updateType != null && updateType.intValue() == 1) {
                    this$09.finish();
                    return;
                }
                SplashViewModel viewModel5 = this$09.getViewModel();
                Objects.requireNonNull(viewModel5);
                b9.c_2.g(e1_2.o(viewModel5), null, 0, new StepThenUpdateCoroutine(viewModel5, null), 3, null);
                return;
        }
    }
}

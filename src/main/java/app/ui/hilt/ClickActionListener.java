/*
 * One click listener serves several screens: clickType picks a branch, and each branch casts
 * target and payload to the types it expects, so a listener built with the wrong pair fails with a
 * ClassCastException on click. Branches 0 to 2 take the screen's view model and its repository,
 * have the repository build an account request, wrap it in the view model and start it with a
 * progress string and a follow-up action. Branch 3 removes a picture from an adapter list,
 * branches 4 and 5 open or report a notice, and the default branch handles an app update.
 */
package app.ui.hilt;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ImageAdapter;
import app.ui.adapter.ImageViewHolder;

import base.BaseRepository;
import app.base.BaseViewModel;

import com.pelvidex.lighthouse.entity.home.HomeNoticeEntity;
import com.pelvidex.lighthouse.entity.splash.UpdateEntity;
import com.pelvidex.lighthouse.entity.team.TeamNameEntity;
import com.pelvidex.lighthouse.ui.camera.ScanCodeFragment;
import com.pelvidex.lighthouse.ui.identity.JoinTeamActivity;
import com.pelvidex.lighthouse.ui.mine.LogoffFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeListFragment;
import com.pelvidex.lighthouse.ui.splash.SplashActivity;
import com.pelvidex.lighthouse.viewmodel.JoinTeamViewModel;
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel;
import com.pelvidex.lighthouse.viewmodel.SplashViewModel;
import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel;
import com.weltevik.lighthouse.R;

import app.lighthouse.core.Picture;

import coroutine.JoinTeamAction;
import coroutine.LogoffAction;
import coroutine.ScanCodeJoinTeamAction;
import coroutine.SplashUpdateAction;

import app.binding.view.IntentUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import launcher.CoroutineLauncher;

import app.ui.adapter2.HomeNoticeAdapter;
import app.ui.adapter2.NoticeViewHolder;

import repository.AccountRepository;
import repository.JoinTeamCall;
import repository.LogoffCall;
import repository.TeamRequestOption;

import shared.SharedUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own branch; any other value falls to the default update branch.
     */
    public final int clickType;
    /**
     * The roles are not fixed: in branch 4 and the default branch target holds the data and
     * payload holds the screen, while the other branches use the reverse order.
     */
    public final Object target;
    public final Object payload;

    public ClickActionListener(Object paramFirst, Object paramSecond, int clickType) {
        this.clickType = clickType;
        this.target = paramFirst;
        this.payload = paramSecond;
    }

    @Override
    public final void onClick(View view) {
        switch(this.clickType) {
            case 0:
                {
                    // Join the team shown on the scan result
                    ScanCodeFragment fragment = (ScanCodeFragment) this.target;
                    TeamNameEntity entity = (TeamNameEntity) this.payload;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(entity, "$entity");
                    ScanCodeViewModel model = fragment.getViewModel();
                    String teamCode = entity.getTeamCode();
                    // A missing team code is sent as an empty string rather than stopping the
                    // join.
                    String code = teamCode == null ? "" : teamCode;
                    Objects.requireNonNull(model);
                    AccountRepository repository = model.repository;
                    Objects.requireNonNull(repository);
                    // The repository builds the call with TeamRequestOption, the view model wraps
                    // it, and launchRequest starts it with the join_team text and
                    // ScanCodeJoinTeamAction as the follow-up.
                    BaseViewModel.launchRequest(model,
                            model.wrapRequest(repository.request(TeamRequestOption.INSTANCE, new JoinTeamCall(code, repository, null))),
                            R.string.join_team, null, null, null, new ScanCodeJoinTeamAction(model, null), 14, null);
                    return;
                }
            case 1:
                {
                    JoinTeamActivity activity = (JoinTeamActivity) this.target;
                    // Same flow as branch 0, but the team code comes straight from the payload,
                    // and a null code is rejected by the check below instead of being replaced.
                    String teamCode = (String) this.payload;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(teamCode, "$teamCode");
                    JoinTeamViewModel model = activity.getViewModel();
                    Objects.requireNonNull(model);
                    AccountRepository repository = model.repository;
                    Objects.requireNonNull(repository);
                    BaseViewModel.launchRequest(model,
                            model.wrapRequest(repository.request(TeamRequestOption.INSTANCE, new JoinTeamCall(teamCode, repository, null))),
                            R.string.join_team, null, null, null, new JoinTeamAction(model, null), 14, null);
                    return;
                }
            case 2:
                {
                    LogoffFragment fragment = (LogoffFragment) this.target;
                    String token = (String) this.payload;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(token, "$token");
                    SystemSecurityViewModel model = fragment.getViewModel();
                    Objects.requireNonNull(model);
                    AccountRepository repository = model.repository;
                    Objects.requireNonNull(repository);
                    // Unlike the join branches, this call goes through
                    // BaseRepository.requestWithDefaults rather than a TeamRequestOption request,
                    // and LogoffAction follows it.
                    BaseViewModel.launchRequest(model,
                            model.wrapRequest(BaseRepository.requestWithDefaults(repository, null, new LogoffCall(token, repository, null), 1, null)),
                            R.string.logging_off_account, null, null, null, new LogoffAction(model, null), 14, null);
                    return;
                }
            case 3:
                {
                    // Remove the clicked image from the list
                    ImageAdapter adapter = (ImageAdapter) this.target;
                    RecyclerView.b0_2 holder = (ImageViewHolder) this.payload;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "$holder");
                    // The current list is copied into a mutable list, so the removal happens on
                    // the copy, which is then handed back to the adapter.
                    List<Picture> currentList = adapter.d.f;
                    Intrinsics.checkNotNullExpressionValue(currentList, "currentList");
                    List list = CollectionsKt.toMutableList(currentList);
                    int position = holder.e();
                    // A negative value from the holder ends the click with no removal and no list
                    // update.
                    if (position < 0) {
                        return;
                    }
                    ((ArrayList) list).remove(position);
                    adapter.v(list);
                    return;
                }
            case 4:
                {
                    HomeNoticeEntity notice = (HomeNoticeEntity) this.target;
                    NoticeListFragment fragment = (NoticeListFragment) this.payload;
                    Intrinsics.checkNotNullParameter(notice, "$notice");
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    NavController controller = (NavController) fragment.navController.getValue();
                    Bundle bundle = new Bundle();
                    // The key "notice" is filled with putParcelable or putSerializable, depending
                    // on which interface the entity class implements; if it implements neither,
                    // the bundle stays empty and navigation still goes ahead.
                    if (Parcelable.class.isAssignableFrom(HomeNoticeEntity.class)) {
                        bundle.putParcelable("notice", notice);
                    } else if (Serializable.class.isAssignableFrom(HomeNoticeEntity.class)) {
                        bundle.putSerializable("notice", (Serializable) (Object) notice);
                    }
                    controller.navigate(R.id.toOperation, bundle, null);
                    return;
                }
            case 5:
                {
                    HomeNoticeAdapter adapter = (HomeNoticeAdapter) this.target;
                    RecyclerView.b0_2 holder = (NoticeViewHolder) this.payload;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(holder, "$this_apply");
                    // The adapter lookup may give null, and in that case the notice callback is
                    // not invoked.
                    HomeNoticeEntity entity = (HomeNoticeEntity) adapter.w(holder.e());
                    if (entity != null) {
                        adapter.onNoticeClick.invoke(entity);
                    }
                    return;
                }
            default:
                {
                    UpdateEntity update = (UpdateEntity) this.target;
                    SplashActivity activity = (SplashActivity) this.payload;
                    Intrinsics.checkNotNullParameter(update, "$update");
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Update type 2 and the app link are checked separately: for example, type 2
                    // with a null link only starts the view model job, and any other type with a
                    // link only opens the link.
                    Integer updateType = update.getUpdateType();
                    // Update type 2 starts an extra job in the view model scope before opening the link
                    if (updateType != null && updateType.intValue() == 2) {
                        SplashViewModel model = activity.getViewModel();
                        Objects.requireNonNull(model);
                        CoroutineLauncher.launch(SharedUtils.viewModelScope(model), null, 0, new SplashUpdateAction(model, null), 3, null);
                    }
                    String appUrl = update.getAppUrl();
                    if (appUrl != null) {
                        // The link is opened through a view intent started from the splash
                        // activity.
                        activity.startActivity(IntentUtils.createViewIntent(activity, appUrl));
                    }
                    return;
                }
        }
    }
}

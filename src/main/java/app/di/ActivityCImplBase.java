/*
 * Gathers the Hilt activity component's interfaces into one abstract class: Hilt's entry points
 * for ViewModel factories and fragment components, plus one injector or entry point per screen.
 * The abstract methods carry the component's own names and are left to a subclass. Each override
 * below forwards an interface's method to one of them, so a screen that reaches the component
 * through its own interface lands in the same injection method. A screen whose interface names its
 * method differently needs both an abstract method and a forwarding override here.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.home.HomeActivityInjector;
import app.identity.CreateTeamActivityEntryPoint;
import app.identity.IdentityActivityEntryPoint;
import app.identity.JoinTeamActivityEntryPoint;
import app.login.nav.ForgetPasswordActivityInjector;
import app.login.nav.LoginActivityListener;
import app.member.inject.AddMemberActivityInjector;
import app.member.inject.MemberListActivityInjector;
import app.message.di.MessageListActivityInjector;
import app.mine.di.AboutUsInjector;
import app.splash.HiltSplashActivity;
import app.mine.di.ChangeMobileActivityInjector;
import app.mine.di.ChangePasswordActivityInjector;
import app.mine.di.FeedbackActivityInjector.FeedbackActivityInjector2;
import app.mine.di.SystemGeneralActivityInjector2;
import app.mine.di.SystemPrivacyInjector;
import app.mine.di.SystemSecurityActivityInjector;
import app.mine.di.SystemSettingActivityInjector;
import app.mine.di.UserInfoActivityInjector;
import app.notice.di.NoticeActivityComponent;
import app.notice.di.NoticeDetailActivityComponent;
import app.operator.OperatorActivityEntryPoint;
import app.register.hilt.RegisterActivityInjector;
import app.register.hilt.WechatRegisterActivityInjector;
import app.ui.hilt.ScanCodeActivityEntryPoint;
import com.pelvidex.lighthouse.ui.bluetooth.BluetoothActivity;
import com.pelvidex.lighthouse.ui.browser.AppletActivity;
import com.pelvidex.lighthouse.ui.browser.WebpageActivity;
import com.pelvidex.lighthouse.ui.camera.ScanCodeActivity;
import com.pelvidex.lighthouse.ui.home.HomeActivity;
import com.pelvidex.lighthouse.ui.identity.CreateTeamActivity;
import com.pelvidex.lighthouse.ui.identity.IdentityActivity;
import com.pelvidex.lighthouse.ui.identity.JoinTeamActivity;
import com.pelvidex.lighthouse.ui.login.ForgetPasswordActivity;
import com.pelvidex.lighthouse.ui.login.LoginActivity;
import com.pelvidex.lighthouse.ui.member.AddMemberActivity;
import com.pelvidex.lighthouse.ui.member.MemberListActivity;
import com.pelvidex.lighthouse.ui.message.MessageListActivity;
import com.pelvidex.lighthouse.ui.mine.AboutUsActivity;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileActivity;
import com.pelvidex.lighthouse.ui.mine.ChangePasswordActivity;
import com.pelvidex.lighthouse.ui.mine.FeedbackActivity;
import com.pelvidex.lighthouse.ui.mine.SystemGeneralActivity;
import com.pelvidex.lighthouse.ui.mine.SystemPrivacyActivity;
import com.pelvidex.lighthouse.ui.mine.SystemSecurityActivity;
import com.pelvidex.lighthouse.ui.mine.SystemSettingActivity;
import com.pelvidex.lighthouse.ui.mine.UserInfoActivity;
import com.pelvidex.lighthouse.ui.notice.NoticeActivity;
import com.pelvidex.lighthouse.ui.notice.NoticeDetailActivity;
import com.pelvidex.lighthouse.ui.operator.OperatorActivity;
import com.pelvidex.lighthouse.ui.register.RegisterActivity;
import com.pelvidex.lighthouse.ui.register.WechatRegisterActivity;
import com.pelvidex.lighthouse.ui.splash.SplashActivity;
import com.pelvidex.lighthouse.ui.team.TeamListActivity;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import mvvm.TeamListActivityEntryPoint;
import ui.browser.AppletInjector;
import ui.browser.WebpageInjector;

/**
 * The activity component's entry points and injectors, answered by ApplicationComponent.ActivityCImpl.
 * Where a screen's injector interface names its method otherwise than the component does, the
 * method here hands on to the component's.
 */
public abstract class ActivityCImplBase implements GeneratedComponent, ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        AboutUsInjector,
        HiltSplashActivity.SplashActivityInjector,
        AddMemberActivityInjector,
        AppletInjector,
        ChangeMobileActivityInjector,
        ChangePasswordActivityInjector,
        CreateTeamActivityEntryPoint,
        FeedbackActivityInjector2,
        ForgetPasswordActivityInjector,
        HomeActivityInjector,
        IdentityActivityEntryPoint,
        JoinTeamActivityEntryPoint,
        LoginActivityListener,
        MemberListActivityInjector,
        MessageListActivityInjector,
        NoticeActivityComponent,
        NoticeDetailActivityComponent,
        OperatorActivityEntryPoint,
        RegisterActivityInjector,
        ScanCodeActivityEntryPoint,
        SystemGeneralActivityInjector2,
        SystemPrivacyInjector,
        SystemSecurityActivityInjector,
        SystemSettingActivityInjector,
        TeamListActivityEntryPoint,
        UserInfoActivityInjector,
        WebpageInjector,
        WechatRegisterActivityInjector {

    /**
     * The object getHiltInternalFactoryFactory hands to Hilt's ViewModel factory setup.
     */
    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder();

    /**
     * Exposed to Hilt under its standard name by fragmentComponentBuilder.
     */
    public abstract FragmentComponentBuilder fragmentCBuilder();

    /**
     * Reached through injectApplet.
     */
    public abstract void injectAppletActivity(AppletActivity appletActivity);

    /**
     * No override below forwards to this method.
     */
    public abstract void injectBluetoothActivity(BluetoothActivity bluetoothActivity);

    /**
     * Reached through the CreateTeamActivity overload of injectActivity.
     */
    public abstract void injectCreateTeamActivity(CreateTeamActivity createTeamActivity);

    /**
     * Reached through the ForgetPasswordActivity overload of injectActivity.
     */
    public abstract void injectForgetPasswordActivity(ForgetPasswordActivity forgetPasswordActivity);

    /**
     * Reached through the IdentityActivity overload of injectActivity.
     */
    public abstract void injectIdentityActivity(IdentityActivity identityActivity);

    /**
     * Reached through the JoinTeamActivity overload of injectActivity.
     */
    public abstract void injectJoinTeamActivity(JoinTeamActivity joinTeamActivity);

    /**
     * Reached through onLoginActivity.
     */
    public abstract void injectLoginActivity(LoginActivity loginActivity);

    /**
     * Reached through the RegisterActivity overload of inject.
     */
    public abstract void injectRegisterActivity(RegisterActivity registerActivity);

    /**
     * Reached through the ScanCodeActivity overload of injectActivity.
     */
    public abstract void injectScanCodeActivity(ScanCodeActivity scanCodeActivity);

    /**
     * Reached through injectWebpage.
     */
    public abstract void injectWebpageActivity(WebpageActivity webpageActivity);

    /**
     * Reached through the WechatRegisterActivity overload of inject.
     */
    public abstract void injectWechatRegisterActivity(WechatRegisterActivity wechatRegisterActivity);

    /**
     * Declared by DefaultViewModelFactories.ActivityEntryPoint; Hilt calls it when building the
     * default ViewModel factory of an injected activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelComponentBuilder();
    }

    /**
     * Declared by FragmentComponentManager.FragmentComponentBuilderEntryPoint; Hilt uses the
     * builder to create components for this activity's fragments.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return fragmentCBuilder();
    }

    /**
     * The applet screen's interface calls this method injectApplet.
     */
    @Override
    public void injectApplet(AppletActivity appletActivity) {
        injectAppletActivity(appletActivity);
    }

    /**
     * Five interfaces declare injectActivity with different parameter types. Java picks the
     * overload by the argument's static type, so each activity class reaches only its own
     * component method.
     */
    @Override
    public void injectActivity(CreateTeamActivity createTeamActivity) {
        injectCreateTeamActivity(createTeamActivity);
    }

    @Override
    public void injectActivity(ForgetPasswordActivity forgetPasswordActivity) {
        injectForgetPasswordActivity(forgetPasswordActivity);
    }

    @Override
    public void injectActivity(IdentityActivity identityActivity) {
        injectIdentityActivity(identityActivity);
    }

    @Override
    public void injectActivity(JoinTeamActivity joinTeamActivity) {
        injectJoinTeamActivity(joinTeamActivity);
    }

    /**
     * The login screen's interface names this method onLoginActivity, but all it does is inject.
     */
    @Override
    public void onLoginActivity(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);
    }

    /**
     * inject is overloaded for RegisterActivity and WechatRegisterActivity, each forwarding to its
     * own component method.
     */
    @Override
    public void inject(RegisterActivity registerActivity) {
        injectRegisterActivity(registerActivity);
    }

    @Override
    public void injectActivity(ScanCodeActivity scanCodeActivity) {
        injectScanCodeActivity(scanCodeActivity);
    }

    /**
     * The webpage screen's interface calls this method injectWebpage.
     */
    @Override
    public void injectWebpage(WebpageActivity webpageActivity) {
        injectWebpageActivity(webpageActivity);
    }

    @Override
    public void inject(WechatRegisterActivity wechatRegisterActivity) {
        injectWechatRegisterActivity(wechatRegisterActivity);
    }
}

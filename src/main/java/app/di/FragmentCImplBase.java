/*
 * Gathers the fragment component's view-model entry point and the per-screen injector interfaces
 * into one abstract base. A call made through one of those interfaces lands in an override here
 * and ends in exactly one abstract injectX method, which the subclass implements. Interfaces with
 * no override here, such as HomeFragmentInjector, MineFragmentInjector or the notice interfaces,
 * must be met by the subclass itself. Because several interfaces share the names injectFragment
 * and inject, those methods become overloads that are told apart only by parameter type.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;
import app.home.HomeFragmentInjector;
import app.identity.CreateTeamFragmentEntryPoint;
import app.identity.CreateTeamSuccessFragmentEntryPoint;
import app.identity.IdentityAuthFragmentEntryPoint;
import app.identity.IdentityCreateFragmentEntryPoint;
import app.identity.IdentityTeamListFragmentEntryPoint;
import app.identity.JoinTeamCodeFragmentEntryPoint;
import app.login.nav.ForgetPasswordResetFragmentInjector;
import app.login.nav.ForgetPasswordVerifyFragmentInjector;
import app.login.nav.LoginCodeFragmentListener;
import app.login.nav.LoginPasswordFragmentListener;
import app.login.nav.LoginVerifyFragmentListener;
import app.member.inject.AddMemberTeamCodeFragmentInjector;
import app.member.inject.AddMemberTeamQrcodeFragmentInjector;
import app.mine.di.ChangeLanguageInjector;
import app.mine.di.ChangeMobileAuthInjector;
import app.mine.di.ChangeMobileChangeInjector;
import app.mine.di.ChangeMobileIdentityInjector;
import app.mine.di.ChangePasswordFragmentInjector;
import app.mine.di.ChangePasswordVerifyFragmentInjector;
import app.mine.di.LogoffFragmentInjector;
import app.mine.di.MineFragmentInjector;
import app.mine.di.SystemGeneralFragmentInjector;
import app.mine.di.SystemPermissionInjector;
import app.mine.di.SystemSecurityFragmentInjector;
import app.mine.di.ThirdBindInjector;
import app.mine.di.UserInfoEditFragmentInjector;
import app.mine.di.UserInfoFragmentInjector;
import app.notice.di.NoticeDetailFragmentComponent;
import app.notice.di.NoticeListFragmentComponent;
import app.notice.di.NoticeMemberListFragmentComponent;
import app.notice.di.NoticeOperationFragmentComponent;
import app.register.hilt.RegisterAccountFragmentInjector;
import app.register.hilt.RegisterPasswordFragmentInjector;
import app.register.hilt.RegisterVerifyFragmentInjector;
import app.register.hilt.WechatBindMobileFragmentInjector;
import app.register.hilt.WechatConfirmBindFragmentInjector;
import app.ui.hilt.ScanCodeFragmentEntryPoint;
import app.ui.hilt.WebLoginFragmentEntryPoint;
import com.pelvidex.lighthouse.ui.camera.ScanCodeFragment;
import com.pelvidex.lighthouse.ui.camera.WebLoginFragment;
import com.pelvidex.lighthouse.ui.home.HomeFragment;
import com.pelvidex.lighthouse.ui.identity.CreateTeamFragment;
import com.pelvidex.lighthouse.ui.identity.CreateTeamSuccessFragment;
import com.pelvidex.lighthouse.ui.identity.IdentityAuthFragment;
import com.pelvidex.lighthouse.ui.identity.IdentityCreateFragment;
import com.pelvidex.lighthouse.ui.identity.IdentityTeamListFragment;
import com.pelvidex.lighthouse.ui.identity.JoinTeamCodeFragment;
import com.pelvidex.lighthouse.ui.identity.JoinTeamFragment;
import com.pelvidex.lighthouse.ui.login.ForgetPasswordResetFragment;
import com.pelvidex.lighthouse.ui.login.ForgetPasswordVerifyFragment;
import com.pelvidex.lighthouse.ui.login.LoginCodeFragment;
import com.pelvidex.lighthouse.ui.login.LoginPasswordFragment;
import com.pelvidex.lighthouse.ui.login.LoginVerifyFragment;
import com.pelvidex.lighthouse.ui.member.AddMemberTeamCodeFragment;
import com.pelvidex.lighthouse.ui.member.AddMemberTeamQrcodeFragment;
import com.pelvidex.lighthouse.ui.message.MessageFragment;
import com.pelvidex.lighthouse.ui.message.MessageListFragment;
import com.pelvidex.lighthouse.ui.message.MessageSettingFragment;
import com.pelvidex.lighthouse.ui.mine.ChangeLanguageFragment;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileAuthFragment;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileChangeFragment;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileIdentityFragment;
import com.pelvidex.lighthouse.ui.mine.ChangePasswordFragment;
import com.pelvidex.lighthouse.ui.mine.ChangePasswordVerifyFragment;
import com.pelvidex.lighthouse.ui.mine.LogoffFragment;
import com.pelvidex.lighthouse.ui.mine.MineFragment;
import com.pelvidex.lighthouse.ui.mine.SystemGeneralFragment;
import com.pelvidex.lighthouse.ui.mine.SystemPermissionFragment;
import com.pelvidex.lighthouse.ui.mine.SystemSecurityFragment;
import com.pelvidex.lighthouse.ui.mine.ThirdBindFragment;
import com.pelvidex.lighthouse.ui.mine.UserInfoEditFragment;
import com.pelvidex.lighthouse.ui.mine.UserInfoFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeDetailFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeListFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeMemberListFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeOperationFragment;
import com.pelvidex.lighthouse.ui.register.RegisterAccountFragment;
import com.pelvidex.lighthouse.ui.register.RegisterPasswordFragment;
import com.pelvidex.lighthouse.ui.register.RegisterVerifyFragment;
import com.pelvidex.lighthouse.ui.register.WechatBindMobileFragment;
import com.pelvidex.lighthouse.ui.register.WechatConfirmBindFragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * The fragment component's entry points and injectors, answered by ApplicationComponent.FragmentCImpl.
 * Where a screen's injector interface names its method otherwise than the component does, the
 * method here hands on to the component's.
 */
public abstract class FragmentCImplBase implements GeneratedComponent, FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        AddMemberTeamCodeFragmentInjector,
        AddMemberTeamQrcodeFragmentInjector,
        ChangeLanguageInjector,
        ChangeMobileAuthInjector,
        ChangeMobileChangeInjector,
        ChangeMobileIdentityInjector,
        ChangePasswordFragmentInjector,
        ChangePasswordVerifyFragmentInjector,
        CreateTeamFragmentEntryPoint,
        CreateTeamSuccessFragmentEntryPoint,
        ForgetPasswordResetFragmentInjector,
        ForgetPasswordVerifyFragmentInjector,
        HomeFragmentInjector,
        IdentityAuthFragmentEntryPoint,
        IdentityCreateFragmentEntryPoint,
        IdentityTeamListFragmentEntryPoint,
        JoinTeamCodeFragmentEntryPoint,
        LoginCodeFragmentListener,
        LoginPasswordFragmentListener,
        LoginVerifyFragmentListener,
        LogoffFragmentInjector,
        MineFragmentInjector,
        NoticeDetailFragmentComponent,
        NoticeListFragmentComponent,
        NoticeMemberListFragmentComponent,
        NoticeOperationFragmentComponent,
        RegisterAccountFragmentInjector,
        RegisterPasswordFragmentInjector,
        RegisterVerifyFragmentInjector,
        ScanCodeFragmentEntryPoint,
        SystemGeneralFragmentInjector,
        SystemPermissionInjector,
        SystemSecurityFragmentInjector,
        ThirdBindInjector,
        UserInfoEditFragmentInjector,
        UserInfoFragmentInjector,
        WebLoginFragmentEntryPoint,
        WechatBindMobileFragmentInjector,
        WechatConfirmBindFragmentInjector {

    // Hilt's default fragment view-model factory reaches this through
    // getHiltInternalFactoryFactory, which only forwards. Whatever the subclass returns here is
    // what Hilt wraps around the fragment's own factory.
    public abstract DefaultViewModelFactories.InternalFactoryFactory getViewModelCAssistedFactory();

    // Reached through injectTeamCodeFragment below. The subclass decides which members of the
    // fragment get set.
    public abstract void injectAddMemberTeamCodeFragment(AddMemberTeamCodeFragment addMemberTeamCodeFragment);

    // Reached through injectTeamQrcodeFragment below.
    public abstract void injectAddMemberTeamQrcodeFragment(AddMemberTeamQrcodeFragment addMemberTeamQrcodeFragment);

    // Reached through the injectFragment overload that takes a CreateTeamFragment.
    public abstract void injectCreateTeamFragment(CreateTeamFragment createTeamFragment);

    public abstract void injectCreateTeamSuccessFragment(CreateTeamSuccessFragment createTeamSuccessFragment);

    // Reached through injectResetFragment, the name ForgetPasswordResetFragmentInjector uses.
    public abstract void injectForgetPasswordResetFragment(ForgetPasswordResetFragment forgetPasswordResetFragment);

    // Reached through injectVerifyFragment, the name ForgetPasswordVerifyFragmentInjector uses.
    public abstract void injectForgetPasswordVerifyFragment(ForgetPasswordVerifyFragment forgetPasswordVerifyFragment);

    public abstract void injectIdentityAuthFragment(IdentityAuthFragment identityAuthFragment);

    public abstract void injectIdentityCreateFragment(IdentityCreateFragment identityCreateFragment);

    public abstract void injectIdentityTeamListFragment(IdentityTeamListFragment identityTeamListFragment);

    public abstract void injectJoinTeamCodeFragment(JoinTeamCodeFragment joinTeamCodeFragment);

    // No forwarding override in this class leads here, so it is reached only by calling it under
    // this name.
    public abstract void injectJoinTeamFragment(JoinTeamFragment joinTeamFragment);

    // Reached through onLoginCodeFragment, the name LoginCodeFragmentListener gives it.
    public abstract void injectLoginCodeFragment(LoginCodeFragment loginCodeFragment);

    public abstract void injectLoginPasswordFragment(LoginPasswordFragment loginPasswordFragment);

    public abstract void injectLoginVerifyFragment(LoginVerifyFragment loginVerifyFragment);

    // Like injectJoinTeamFragment, no override in this class forwards to this method.
    public abstract void injectMessageFragment(MessageFragment messageFragment);

    public abstract void injectMessageListFragment(MessageListFragment messageListFragment);

    public abstract void injectMessageSettingFragment(MessageSettingFragment messageSettingFragment);

    // Reached through the inject overload that takes a RegisterAccountFragment.
    public abstract void injectRegisterAccountFragment(RegisterAccountFragment registerAccountFragment);

    public abstract void injectRegisterPasswordFragment(RegisterPasswordFragment registerPasswordFragment);

    public abstract void injectRegisterVerifyFragment(RegisterVerifyFragment registerVerifyFragment);

    public abstract void injectWechatBindMobileFragment(WechatBindMobileFragment wechatBindMobileFragment);

    public abstract void injectWechatConfirmBindFragment(WechatConfirmBindFragment wechatConfirmBindFragment);

    // Forwards to getViewModelCAssistedFactory. Hilt asks for this name through
    // DefaultViewModelFactories.FragmentEntryPoint when it builds a fragment's default view-model
    // factory.
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelCAssistedFactory();
    }

    // AddMemberTeamCodeFragmentInjector's name for the same injection. It does nothing beyond
    // passing the same fragment to injectAddMemberTeamCodeFragment.
    @Override
    public void injectTeamCodeFragment(AddMemberTeamCodeFragment addMemberTeamCodeFragment) {
        injectAddMemberTeamCodeFragment(addMemberTeamCodeFragment);
    }

    // AddMemberTeamQrcodeFragmentInjector's name. The fragment is passed on unchanged.
    @Override
    public void injectTeamQrcodeFragment(AddMemberTeamQrcodeFragment addMemberTeamQrcodeFragment) {
        injectAddMemberTeamQrcodeFragment(addMemberTeamQrcodeFragment);
    }

    // This is one of six injectFragment overloads here, and the compiler picks among them by the
    // argument's static type. Only a value typed CreateTeamFragment reaches this one; passing a
    // plain Fragment does not compile.
    @Override
    public void injectFragment(CreateTeamFragment createTeamFragment) {
        injectCreateTeamFragment(createTeamFragment);
    }

    // CreateTeamFragmentEntryPoint and CreateTeamSuccessFragmentEntryPoint both name their method
    // injectFragment, so the parameter type alone separates this overload from the previous one.
    @Override
    public void injectFragment(CreateTeamSuccessFragment createTeamSuccessFragment) {
        injectCreateTeamSuccessFragment(createTeamSuccessFragment);
    }

    // Both forget-password injectors use short names, Reset and Verify, so the two overrides do
    // not collide even though they are not overloads of each other.
    @Override
    public void injectResetFragment(ForgetPasswordResetFragment forgetPasswordResetFragment) {
        injectForgetPasswordResetFragment(forgetPasswordResetFragment);
    }

    @Override
    public void injectVerifyFragment(ForgetPasswordVerifyFragment forgetPasswordVerifyFragment) {
        injectForgetPasswordVerifyFragment(forgetPasswordVerifyFragment);
    }

    // This overload and the next two serve the identity screens, each selected by its fragment
    // type.
    @Override
    public void injectFragment(IdentityAuthFragment identityAuthFragment) {
        injectIdentityAuthFragment(identityAuthFragment);
    }

    @Override
    public void injectFragment(IdentityCreateFragment identityCreateFragment) {
        injectIdentityCreateFragment(identityCreateFragment);
    }

    @Override
    public void injectFragment(IdentityTeamListFragment identityTeamListFragment) {
        injectIdentityTeamListFragment(identityTeamListFragment);
    }

    // This is the last of the six injectFragment overloads.
    @Override
    public void injectFragment(JoinTeamCodeFragment joinTeamCodeFragment) {
        injectJoinTeamCodeFragment(joinTeamCodeFragment);
    }

    // LoginCodeFragmentListener's method. Its body only injects the fragment and does no other
    // callback work.
    @Override
    public void onLoginCodeFragment(LoginCodeFragment loginCodeFragment) {
        injectLoginCodeFragment(loginCodeFragment);
    }

    // Same pattern: it only injects a LoginPasswordFragment.
    @Override
    public void onLoginPasswordFragment(LoginPasswordFragment loginPasswordFragment) {
        injectLoginPasswordFragment(loginPasswordFragment);
    }

    // Same pattern: it only injects a LoginVerifyFragment.
    @Override
    public void onLoginVerifyFragment(LoginVerifyFragment loginVerifyFragment) {
        injectLoginVerifyFragment(loginVerifyFragment);
    }

    // This is the first of five inject overloads for the register and WeChat screens, chosen by
    // the argument's static type.
    @Override
    public void inject(RegisterAccountFragment registerAccountFragment) {
        injectRegisterAccountFragment(registerAccountFragment);
    }

    @Override
    public void inject(RegisterPasswordFragment registerPasswordFragment) {
        injectRegisterPasswordFragment(registerPasswordFragment);
    }

    @Override
    public void inject(RegisterVerifyFragment registerVerifyFragment) {
        injectRegisterVerifyFragment(registerVerifyFragment);
    }

    // WechatBindMobileFragmentInjector and WechatConfirmBindFragmentInjector also name their
    // method inject, so they join the same overload set.
    @Override
    public void inject(WechatBindMobileFragment wechatBindMobileFragment) {
        injectWechatBindMobileFragment(wechatBindMobileFragment);
    }

    @Override
    public void inject(WechatConfirmBindFragment wechatConfirmBindFragment) {
        injectWechatConfirmBindFragment(wechatConfirmBindFragment);
    }
}

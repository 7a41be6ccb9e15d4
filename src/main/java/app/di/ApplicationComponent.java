/*
 * Wires the app's screens to their view models and to shared data sources, in the component shape
 * Hilt expects. An application component sits at the root, with builders that create service,
 * retained, activity, fragment and view model components. The shared objects are the Room
 * database, the user-center Retrofit API and its model, the partner API client and the application
 * view model. Each is built on its first request and kept in a static field of a module or holder
 * class, so every later request from any component gets the same instance. Activity and fragment
 * components hand out a factory whose key set holds 29 view model class names. The view model
 * component maps the same names to switching providers that build a new view model on each request
 * from those shared objects.
 */
package app.di;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.internal.MapBuilder;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;

import com.google.gson.Gson;
import com.pelvidex.lighthouse.LighthouseApplication;
import com.pelvidex.lighthouse.db.LighthouseDataBase;
import com.pelvidex.lighthouse.ui.bluetooth.BluetoothActivity;
import com.pelvidex.lighthouse.ui.browser.AppletActivity;
import com.pelvidex.lighthouse.ui.browser.WebpageActivity;
import com.pelvidex.lighthouse.ui.camera.ScanCodeActivity;
import com.pelvidex.lighthouse.ui.camera.ScanCodeFragment;
import com.pelvidex.lighthouse.ui.camera.WebLoginFragment;
import com.pelvidex.lighthouse.ui.home.HomeActivity;
import com.pelvidex.lighthouse.ui.home.HomeFragment;
import com.pelvidex.lighthouse.ui.identity.CreateTeamActivity;
import com.pelvidex.lighthouse.ui.identity.CreateTeamFragment;
import com.pelvidex.lighthouse.ui.identity.CreateTeamSuccessFragment;
import com.pelvidex.lighthouse.ui.identity.IdentityActivity;
import com.pelvidex.lighthouse.ui.identity.IdentityAuthFragment;
import com.pelvidex.lighthouse.ui.identity.IdentityCreateFragment;
import com.pelvidex.lighthouse.ui.identity.IdentityTeamListFragment;
import com.pelvidex.lighthouse.ui.identity.JoinTeamActivity;
import com.pelvidex.lighthouse.ui.identity.JoinTeamCodeFragment;
import com.pelvidex.lighthouse.ui.identity.JoinTeamFragment;
import com.pelvidex.lighthouse.ui.login.ForgetPasswordActivity;
import com.pelvidex.lighthouse.ui.login.ForgetPasswordResetFragment;
import com.pelvidex.lighthouse.ui.login.ForgetPasswordVerifyFragment;
import com.pelvidex.lighthouse.ui.login.LoginActivity;
import com.pelvidex.lighthouse.ui.login.LoginCodeFragment;
import com.pelvidex.lighthouse.ui.login.LoginPasswordFragment;
import com.pelvidex.lighthouse.ui.login.LoginVerifyFragment;
import com.pelvidex.lighthouse.ui.member.AddMemberActivity;
import com.pelvidex.lighthouse.ui.member.AddMemberTeamCodeFragment;
import com.pelvidex.lighthouse.ui.member.AddMemberTeamQrcodeFragment;
import com.pelvidex.lighthouse.ui.member.MemberListActivity;
import com.pelvidex.lighthouse.ui.message.MessageFragment;
import com.pelvidex.lighthouse.ui.message.MessageListActivity;
import com.pelvidex.lighthouse.ui.message.MessageListFragment;
import com.pelvidex.lighthouse.ui.message.MessageSettingFragment;
import com.pelvidex.lighthouse.ui.mine.AboutUsActivity;
import com.pelvidex.lighthouse.ui.mine.ChangeLanguageFragment;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileActivity;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileAuthFragment;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileChangeFragment;
import com.pelvidex.lighthouse.ui.mine.ChangeMobileIdentityFragment;
import com.pelvidex.lighthouse.ui.mine.ChangePasswordActivity;
import com.pelvidex.lighthouse.ui.mine.ChangePasswordFragment;
import com.pelvidex.lighthouse.ui.mine.ChangePasswordVerifyFragment;
import com.pelvidex.lighthouse.ui.mine.FeedbackActivity;
import com.pelvidex.lighthouse.ui.mine.LogoffFragment;
import com.pelvidex.lighthouse.ui.mine.MineFragment;
import com.pelvidex.lighthouse.ui.mine.SystemGeneralActivity;
import com.pelvidex.lighthouse.ui.mine.SystemGeneralFragment;
import com.pelvidex.lighthouse.ui.mine.SystemPermissionFragment;
import com.pelvidex.lighthouse.ui.mine.SystemPrivacyActivity;
import com.pelvidex.lighthouse.ui.mine.SystemSecurityActivity;
import com.pelvidex.lighthouse.ui.mine.SystemSecurityFragment;
import com.pelvidex.lighthouse.ui.mine.SystemSettingActivity;
import com.pelvidex.lighthouse.ui.mine.ThirdBindFragment;
import com.pelvidex.lighthouse.ui.mine.UserInfoActivity;
import com.pelvidex.lighthouse.ui.mine.UserInfoEditFragment;
import com.pelvidex.lighthouse.ui.mine.UserInfoFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeActivity;
import com.pelvidex.lighthouse.ui.notice.NoticeDetailActivity;
import com.pelvidex.lighthouse.ui.notice.NoticeDetailFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeListFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeMemberListFragment;
import com.pelvidex.lighthouse.ui.notice.NoticeOperationFragment;
import com.pelvidex.lighthouse.ui.operator.OperatorActivity;
import com.pelvidex.lighthouse.ui.register.RegisterAccountFragment;
import com.pelvidex.lighthouse.ui.register.RegisterActivity;
import com.pelvidex.lighthouse.ui.register.RegisterPasswordFragment;
import com.pelvidex.lighthouse.ui.register.RegisterVerifyFragment;
import com.pelvidex.lighthouse.ui.register.WechatBindMobileFragment;
import com.pelvidex.lighthouse.ui.register.WechatConfirmBindFragment;
import com.pelvidex.lighthouse.ui.register.WechatRegisterActivity;
import com.pelvidex.lighthouse.ui.splash.SplashActivity;
import com.pelvidex.lighthouse.ui.team.TeamListActivity;
import com.pelvidex.lighthouse.viewmodel.AboutUsViewModel;
import com.pelvidex.lighthouse.viewmodel.AddMemberViewModel;
import com.pelvidex.lighthouse.viewmodel.BrowserViewModel;
import com.pelvidex.lighthouse.viewmodel.ChangeMobileViewModel;
import com.pelvidex.lighthouse.viewmodel.ChangePasswordViewModel;
import com.pelvidex.lighthouse.viewmodel.ChangeTeamViewModel;
import com.pelvidex.lighthouse.viewmodel.CreateTeamViewModel;
import com.pelvidex.lighthouse.viewmodel.FeedbackViewModel;
import com.pelvidex.lighthouse.viewmodel.HIDBluetoothViewModel;
import com.pelvidex.lighthouse.viewmodel.HomeViewModel;
import com.pelvidex.lighthouse.viewmodel.IdentityViewModel;
import com.pelvidex.lighthouse.viewmodel.JoinTeamViewModel;
import com.pelvidex.lighthouse.viewmodel.LoginViewModel;
import com.pelvidex.lighthouse.viewmodel.MessageListViewModel;
import com.pelvidex.lighthouse.viewmodel.NoticeDetailViewModel;
import com.pelvidex.lighthouse.viewmodel.NoticeViewModel;
import com.pelvidex.lighthouse.viewmodel.OperatorViewModel;
import com.pelvidex.lighthouse.viewmodel.RegisterViewModel;
import com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel;
import com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel;
import com.pelvidex.lighthouse.viewmodel.SplashViewModel;
import com.pelvidex.lighthouse.viewmodel.SystemGeneralViewModel;
import com.pelvidex.lighthouse.viewmodel.SystemPermissionViewModel;
import com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel;
import com.pelvidex.lighthouse.viewmodel.SystemSettingViewModel;
import com.pelvidex.lighthouse.viewmodel.TeamInviteViewModel;
import com.pelvidex.lighthouse.viewmodel.TeamMemberViewModel;
import com.pelvidex.lighthouse.viewmodel.UserInfoViewModel;
import com.pelvidex.lighthouse.viewmodel.WechatRegisterViewModel;

import app.usercenter.PartnerService;
import app.usercenter.PartnerApiClient;
import app.usercenter.UserCenterApi;
import app.usercenter.UserCenterModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import androidx.arch.core.executor.ArchTaskExecutor;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;


import providers.AppDispatcherModule_ProvideDispatcherFactory;
import providers.AppViewModelHolder;
import providers.ApplicationModule_ProvideApplicationFactory;
import providers.CallFactory_Factory;
import app.di2.DatabaseModule_ProvideDatabaseFactory;
import providers.GsonModule_ProvideGsonFactory;
import app.di2.NetworkModule;

import retrofit2.Retrofit;

import dagger.hilt.android.ActivityRetainedLifecycle;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import dagger.internal.DoubleCheck;

import app.lighthouse.coroutine.ApplicationViewModel;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;

/**
 * Root of the graph. It holds the context module and exposes the shared providers. Every nested
 * component keeps a reference back to it as singleton, so code at any depth reaches the same
 * cached database, network model and app view model.
 */
public final class ApplicationComponent extends ApplicationComponentBase {
    /**
     * Supplies both the Context used to open the database and the Application passed to almost
     * every view model. Both are read through static factory helpers that take this module as
     * their argument.
     */
    public final ApplicationContextModule module;
    /**
     * Passed to the builders so that child components keep a link to this exact root rather than
     * to a second graph.
     */
    public final ApplicationComponent self = this;

    /**
     * Stores the module only. Nothing is built here, so the database and network objects are
     * created lazily on their first request, not when the component is constructed.
     */
    public ApplicationComponent(ApplicationContextModule module) {
        this.module = module;
    }

    /**
     * Static and taking the root as a parameter, so the view model providers call it with their
     * singleton field. It returns the one database kept in a static field, and builds and
     * initialises it only when that field is still null. Later calls skip straight to the cached
     * value, so the configuration below is read once while the field stays set.
     */
    public static LighthouseDataBase provideDatabase(ApplicationComponent singletonCImpl) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.module);
        // A null context fails here with a NullPointerException carrying this message, before any
        // Room object is created.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        // The static field is the cache, and this method only assigns it when it is null. Every
        // caller, from any component, ends up with the same database object.
        if (DatabaseModule_ProvideDatabaseFactory.database == null) {
            // No migrations are added, so the container handed to Room stays empty.
            RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
            // Taken from the architecture components' shared IO pool rather than from a new
            // executor, so database work runs on the same threads other users of that pool get.
            Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
            // Default open helper factory, backed by the platform's SQLite classes.
            FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
            // The string is the value of Context.ACTIVITY_SERVICE. The lookup may return null, and
            // the following ternary treats null the same as a low-RAM device.
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            // write-ahead logging (mode 3) is not used on low-RAM devices
            int journalMode = activityManager == null || activityManager.isLowRamDevice() ? 2 : 3;
            // Worked case: a device whose isLowRamDevice returns true gets journalMode 2, which
            // selects TRUNCATE here. A normal device gets 3, which selects WRITE_AHEAD_LOGGING.
            // The same ioExecutor object is passed in both executor positions.
            DatabaseConfiguration config = new DatabaseConfiguration(context, "lighthouse", openHelperFactory, migrationContainer, null, false,
                    journalMode == 3 ? RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING : RoomDatabase.JournalMode.TRUNCATE,
                    ioExecutor, ioExecutor, null, true, false, null, null, null, null, null, new ArrayList<>(), new ArrayList<>());
            // The package and canonical names drive the implementation class lookup below. They
            // are computed from LighthouseDataBase itself, so moving or renaming that class
            // changes the expected implementation name.
            String packageName = LighthouseDataBase.class.getPackage().getName();
            String canonicalName = LighthouseDataBase.class.getCanonicalName();
            // Strips the package prefix and its dot, turns the dots of any enclosing classes into
            // underscores, and appends _Impl. For package p.q and canonical name p.q.Outer.Db,
            // substring(4) gives Outer.Db, and the result is Outer_Db_Impl. A top-level p.q.Db
            // gives Db_Impl. In the default package the canonical name is used whole.
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName).replace('.', '_')
                    + "_Impl";
            Object instance;
            try {
                // Loads the class through LighthouseDataBase's own class loader with static
                // initialisation turned on, then calls its no-argument constructor. The
                // implementation must therefore sit in the same package under the derived name and
                // have an accessible nullary constructor.
                instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true, LighthouseDataBase.class.getClassLoader())
                        .newInstance();
            } catch (ClassNotFoundException e) {
                // A missing implementation class becomes an unchecked exception whose message
                // names both the database class and the implementation name that was looked for.
                throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                        .append(LighthouseDataBase.class.getCanonicalName()).append(". ").append(implName)
                        .append(" does not exist").toString());
            } catch (IllegalAccessException e) {
                // Reached when the constructor is not accessible. The class name follows the text
                // directly, with no space between them.
                throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                        .append(LighthouseDataBase.class.getCanonicalName()).toString());
            } catch (InstantiationException e) {
                // Reached when the class cannot be instantiated, for example when it is abstract
                // or has no nullary constructor.
                throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                        .append(LighthouseDataBase.class.getCanonicalName()).toString());
            }
            // The instance is used as a plain RoomDatabase for init, then narrowed back to the
            // app's subclass before it is cached.
            RoomDatabase database = (RoomDatabase) instance;
            // Every spec the generated database requires must be matched to an instance in the
            // configuration, or opening fails here before any query can run.
            // The search runs from the end of the list, so when two configured specs match the
            // same required class, the later one wins and the earlier one stays unclaimed.
            // The reverse check: every configured spec must have been claimed by some required
            // class. A spec that was supplied but never asked for is treated as a configuration
            // error, not ignored.
            // Type converters follow the same two-way rule as migration specs, but per DAO. Each
            // converter class a DAO requires must match a configured instance, again searching
            // from the end so that the last assignable instance wins.
            // Any configured converter that no DAO claimed is rejected, which mirrors the spec
            // check above.
            // Write-ahead logging is switched on only for journal mode 3, so low-RAM devices, and
            // cases where no ActivityManager is returned, run with mode 2 and logging off.
            // Queries and transactions both come from the same io executor in the configuration.
            // Transactions are run through a TransactionExecutor wrapper over it.
            // If the open helper wraps a copying helper, that helper receives the full
            // configuration so it can act on it when the file is first opened.
            // Main-thread queries are not allowed, so DAO calls made on the UI thread fail instead
            // of blocking it.
            database.init(config);
            // The cache is set only after init returns. If init throws, the field stays null and
            // the next call repeats the whole build, including the reflective load.
            DatabaseModule_ProvideDatabaseFactory.database = (LighthouseDataBase) database;
        }
        // Read back from the static field on every call, whether or not this call was the one that
        // built it.
        LighthouseDataBase dataBase = DatabaseModule_ProvideDatabaseFactory.database;
        // Throws NullPointerException if the field is null, which keeps the rule that this
        // provider never returns null.
        Preconditions.checkNotNullFromProvides(dataBase);
        return dataBase;
    }

    /**
     * Returns the single UserCenterModel shared across the app. It is built lazily in two cached
     * stages, first the Retrofit UserCenterApi proxy and then the model that wraps it, each kept
     * in a static field of NetworkModule. Every view model provider that needs user-center access
     * calls this, and provideAppRepository calls it too, so they all share one model once it
     * exists.
     */
    public final UserCenterModel provideNetworkRepository() {
        // Gson, dispatcher and HTTP client are requested on every call, including calls that find
        // both caches already filled. Their values are consumed only on the first call that finds
        // a cache empty.
        Gson gson = GsonModule_ProvideGsonFactory.provideGson();
        CoroutineDispatcher dispatcher = AppDispatcherModule_ProvideDispatcherFactory.provideDispatcher();
        // Used only by the Retrofit converter, while the first Gson goes to the UserCenterModel
        // constructor.
        Gson converterGson = GsonModule_ProvideGsonFactory.provideGson();
        // The OkHttpClient becomes Retrofit's call factory, so timeouts, interceptors and
        // connection pooling come from however CallFactory_Factory builds that client.
        OkHttpClient httpClient = CallFactory_Factory.callFactory();
        // Cache check for the API proxy. Once the proxy is set, the base URL, converter and client
        // below are never applied again.
        if (NetworkModule.userCenterApi == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit rejects a base URL whose path does not end in '/', and this one does end in
            // one. Relative endpoint paths declared on UserCenterApi resolve against it.
            builder.baseUrl("https://user-api.service.example/v1.0.0/");
            GsonConverterFactory converter = GsonConverterFactory.create(converterGson);
            // Request bodies and responses are converted with Gson through the converter Gson
            // fetched above.
            builder.addConverterFactory(converter);
            builder.callFactory(httpClient);
            // build throws IllegalStateException when no base URL was set, which is why baseUrl is
            // called before it. create returns a dynamic proxy that implements UserCenterApi.
            NetworkModule.userCenterApi = builder.build().create(UserCenterApi.class);
        }
        UserCenterApi userCenterApi = NetworkModule.userCenterApi;
        // Throws NullPointerException if the cached proxy is null.
        Preconditions.checkNotNullFromProvides(userCenterApi);
        // Second cache stage. The model is built from the cached proxy, so it wraps the same API
        // object every other caller sees.
        if (NetworkModule.userCenterModel == null) {
            // Takes the first Gson fetched in this call and the dispatcher. Neither is changed
            // later, because the model is built only once while the field stays set.
            NetworkModule.userCenterModel = new UserCenterModel(userCenterApi, gson, dispatcher);
        }
        UserCenterModel userCenterModel = NetworkModule.userCenterModel;
        // Same non-null check as for the proxy. Callers can rely on getting a non-null model.
        Preconditions.checkNotNullFromProvides(userCenterModel);
        return userCenterModel;
    }

    /**
     * Returns the immutable empty set, so any lookup of the Set<Boolean> binding through this
     * component sees no entries.
     */
    @Override
    public Set<Boolean> getBooleanSet() {
        return Collections.<Boolean>emptySet();
    }

    /**
     * Leaves the application object untouched; no members are set on it through this component.
     */
    @Override
    public void injectApplication(LighthouseApplication lighthouseApplication) {
    }

    /**
     * Returns the single ApplicationViewModel. It is created on the first call from the shared
     * UserCenterModel and the Application, then kept in AppViewModelHolder.instance.
     */
    @Override
    public ApplicationViewModel provideAppRepository() {
        // Runs before the holder check on every call. The network caches are therefore filled
        // before this method returns, and the app view model wraps the same model the other view
        // models get.
        UserCenterModel userCenterModel = provideNetworkRepository();
        // The Application comes from the same context module that supplies the database's Context.
        Application application = ApplicationModule_ProvideApplicationFactory.provideApplication(module);
        // Only the first call constructs the view model. Later calls return the stored instance,
        // even though they still resolved the two arguments above.
        if (AppViewModelHolder.instance == null) {
            AppViewModelHolder.instance = new ApplicationViewModel(userCenterModel, application);
        }
        ApplicationViewModel appViewModel = AppViewModelHolder.instance;
        // Throws NullPointerException if the holder is null, so callers never receive null.
        Preconditions.checkNotNullFromProvides(appViewModel);
        return appViewModel;
    }

    /**
     * Each call returns a fresh builder bound to this root.
     */
    @Override
    public ServiceComponentBuilder serviceCBuilder() {
        return new ServiceCBuilder(self);
    }

    /**
     * Builder for service components. The component it builds offers nothing beyond the
     * ServiceComponent type itself.
     */
    public static final class ServiceCBuilder implements ServiceComponentBuilder {
        public final ApplicationComponent singleton;

        public ServiceCBuilder(ApplicationComponent singleton) {
            this.singleton = singleton;
        }

        /**
         * Returns this for chaining. build places no requirement on the service, so build succeeds
         * whether or not this was called.
         */
        @Override
        public ServiceComponentBuilder service(Service service) {
            return this;
        }

        @Override
        public ServiceComponent build() {
            // Each build returns a new anonymous ServiceComponent that has no bindings of its own.
            return new ServiceComponent() {
            };
        }
    }

    /**
     * Component that outlives individual activity instances. Activity builders created from it
     * share its retained lifecycle object, and the view model builders they hand out keep a link
     * to it.
     */
    public static final class ActivityRetainedCImpl extends ActivityRetainedCImplBase {
        public final ApplicationComponent singleton;
        public final ActivityRetainedCImpl self = this;
        /**
         * Raw Provider that holds the retained lifecycle. getActivityRetainedLifecycle casts its
         * result back to ActivityRetainedLifecycle.
         */
        public Provider lifecycleProvider;

        public ActivityRetainedCImpl(ApplicationComponent singleton) {
            this.singleton = singleton;
            // Runs inside the constructor because getActivityRetainedLifecycle dereferences
            // lifecycleProvider. The field would be null if any getter ran before this.
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // The underlying provider makes a new RetainedLifecycleImpl on each get.
            Provider provider = new ActivityRetainedProvider<>(singleton, self, 0);
                        // DoubleCheck memoizes the first result. This component therefore hands
                        // out one lifecycle object for its whole life, and the underlying provider
                        // runs at most once.
                        this.lifecycleProvider = DoubleCheck.provider(provider);
        }

        /**
         * A new builder per activity. Each one carries this retained component, so activities
         * created under it see the same retained lifecycle.
         */
        @Override
        public ActivityComponentBuilder createActivityCBuilder() {
            return new ActivityCBuilder(singleton, self);
        }

        /**
         * The cast relies on RetainedLifecycleImpl being an ActivityRetainedLifecycle. The
         * memoized provider is the only source of this value.
         */
        @SuppressWarnings("unchecked")
        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) lifecycleProvider.get();
        }

        /**
         * Keeps no state. Each get builds a fresh RetainedLifecycleImpl, and only the DoubleCheck
         * wrapper turns that into one shared instance.
         */
        public static final class ActivityRetainedProvider<T> implements Provider<T> {
            public ActivityRetainedProvider(ApplicationComponent singleton, ActivityRetainedCImpl activityRetainedImpl, int id) {
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                return (T) new dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl();
            }
        }
    }

    /**
     * Collects the activity for one ActivityCImpl. Call activity(...) before build, because build
     * checks the field and throws if it was never set.
     */
    public static final class ActivityCBuilder implements ActivityComponentBuilder {
        public final ApplicationComponent singleton;
        public final ActivityRetainedCImpl activityRetainedImpl;
        /**
         * Null until activity(...) is called. build treats null as a missing requirement.
         */
        public Activity activity;

        public ActivityCBuilder(ApplicationComponent singleton, ActivityRetainedCImpl activityRetainedImpl) {
            this.singleton = singleton;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
            // A null argument throws NullPointerException at once, instead of failing later at
            // build.
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // Throws IllegalStateException naming Activity when activity(...) was never called on
            // this builder.
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(singleton, activityRetainedImpl, activity);
        }
    }

    /**
     * Per-activity component. Its inject overrides leave the activities untouched. Its working
     * parts are the fragment builder and the view model factory it hands out.
     */
    public static final class ActivityCImpl extends ActivityCImplBase {
        public final ApplicationComponent singleton;
        public final ActivityRetainedCImpl activityRetainedImpl;
        public final ActivityCImpl self = this;

        /**
         * Keeps the root and retained links that its fragment and view model builders pass along.
         */
        public ActivityCImpl(ApplicationComponent singleton, ActivityRetainedCImpl activityRetainedImpl, Activity activityParam) {
            this.singleton = singleton;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        /**
         * These activity inject overrides meet the ActivityCImplBase contract and set no fields on
         * their argument.
         */
        @Override
        public void injectHomeActivity(HomeActivity homeActivity) {
        }

        @Override
        public void injectOperatorActivity(OperatorActivity operatorActivity) {
        }

        @Override
        public void injectJoinTeamActivity(JoinTeamActivity joinTeamActivity) {
        }

        @Override
        public void injectSystemSecurityActivity(SystemSecurityActivity systemSecurityActivity) {
        }

        @Override
        public void injectAppletActivity(AppletActivity appletActivity) {
        }

        @Override
        public void injectNoticeActivity(NoticeActivity noticeActivity) {
        }

        @Override
        public void injectRegisterActivity(RegisterActivity registerActivity) {
        }

        @Override
        public void injectCreateTeamActivity(CreateTeamActivity createTeamActivity) {
        }

        @Override
        public void injectAddMemberActivity(AddMemberActivity addMemberActivity) {
        }

        @Override
        public void injectSystemGeneralActivity(SystemGeneralActivity systemGeneralActivity) {
        }

        @Override
        public void injectChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
        }

        @Override
        public void injectTeamListActivity(TeamListActivity teamListActivity) {
        }

        @Override
        public void injectWebpageActivity(WebpageActivity webpageActivity) {
        }

        @Override
        public void injectScanCodeActivity(ScanCodeActivity scanCodeActivity) {
        }

        @Override
        public void injectAboutUsActivity(AboutUsActivity aboutUsActivity) {
        }

        @Override
        public void injectSystemPrivacyActivity(SystemPrivacyActivity systemPrivacyActivity) {
        }

        @Override
        public void injectUserInfoActivity(UserInfoActivity userInfoActivity) {
        }

        @Override
        public void injectBluetoothActivity(BluetoothActivity bluetoothActivity) {
        }

        @Override
        public void injectLoginActivity(LoginActivity loginActivity) {
        }

        @Override
        public void injectFeedbackActivity(FeedbackActivity feedbackActivity) {
        }

        @Override
        public void injectMessageListActivity(MessageListActivity messageListActivity) {
        }

        @Override
        public void injectWechatRegisterActivity(WechatRegisterActivity wechatRegisterActivity) {
        }

        @Override
        public void injectSystemSettingActivity(SystemSettingActivity systemSettingActivity) {
        }

        @Override
        public void injectChangeMobileActivity(ChangeMobileActivity changeMobileActivity) {
        }

        @Override
        public void injectSplashActivity(SplashActivity splashActivity) {
        }

        @Override
        public void injectForgetPasswordActivity(ForgetPasswordActivity forgetPasswordActivity) {
        }

        @Override
        public void injectMemberListActivity(MemberListActivity memberListActivity) {
        }

        @Override
        public void injectIdentityActivity(IdentityActivity identityActivity) {
        }

        @Override
        public void injectNoticeDetailActivity(NoticeDetailActivity noticeDetailActivity) {
        }

        /**
         * Passes the full parent chain, from root through retained component to this activity
         * component, so the fragment component can delegate upward.
         */
        @Override
        public FragmentComponentBuilder fragmentCBuilder() {
            return new FragmentCBuilder(singleton, activityRetainedImpl, self);
        }

        /**
         * Rebuilds, on every call, the set of view model class names this graph can construct, and
         * pairs it with a new ViewModelCBuilder. The names must match the keys of
         * getHiltViewModelMap string for string. A class named here without a map entry has no
         * provider to build it.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getViewModelComponentBuilder() {
            Application application = ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module);
            // Initial capacity 29 equals the number of names added below, so the list never grows.
            ArrayList list = new ArrayList<>(29);
            // Fully qualified class names in alphabetical order. The same order fixes the
            // SwitchingProvider ids 0 to 28 in ViewModelCImpl.
            list.add("com.pelvidex.lighthouse.viewmodel.AboutUsViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.AddMemberViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.BrowserViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.ChangeMobileViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.ChangePasswordViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.ChangeTeamViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.CreateTeamViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.FeedbackViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.HIDBluetoothViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.HomeViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.IdentityViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.JoinTeamViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.LoginViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.MessageListViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.NoticeDetailViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.NoticeViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.OperatorViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.RegisterViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.SplashViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.SystemGeneralViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.SystemPermissionViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.SystemSettingViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.TeamInviteViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.TeamMemberViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.UserInfoViewModel");
            list.add("com.pelvidex.lighthouse.viewmodel.WechatRegisterViewModel");
            // With 29 names, neither the empty branch nor the single-element branch applies, so
            // the result is an unmodifiable HashSet. A duplicated name would collapse into one
            // entry and leave the set smaller than the list.
            Set keys = list.isEmpty() ? Collections.emptySet()
                    : list.size() == 1 ? Collections.singleton(list.get(0))
                    : Collections.unmodifiableSet(new HashSet<>(list));
            // A fresh builder per call. Every view model component built from it is therefore
            // independent, and only the objects cached in static fields are shared between them.
            ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(singleton, activityRetainedImpl);
            // Hands the key set and the builder to Hilt's default view model factory machinery as
            // one object.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, viewModelCBuilder);
        }
    }

    /**
     * Same contract as ActivityCBuilder: fragment(...) must be given a non-null fragment before
     * build.
     */
    public static final class FragmentCBuilder implements FragmentComponentBuilder {
        public final ApplicationComponent singleton;
        public final ActivityRetainedCImpl activityRetainedImpl;
        public final ActivityCImpl activityCImpl;
        public Fragment fragment;

        public FragmentCBuilder(ApplicationComponent singleton, ActivityRetainedCImpl activityRetainedImpl, ActivityCImpl activityCImpl) {
            this.singleton = singleton;
            this.activityRetainedImpl = activityRetainedImpl;
            this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            // A null fragment throws NullPointerException here, not at build.
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public FragmentComponent build() {
            // Throws IllegalStateException naming Fragment when fragment(...) was skipped.
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(singleton, activityRetainedImpl, activityCImpl, fragment);
        }
    }

    /**
     * Per-fragment component. It keeps only the activity component, which it uses to obtain view
     * model wiring.
     */
    public static final class FragmentCImpl extends FragmentCImplBase {
        public final ActivityCImpl activityCImpl;

        public FragmentCImpl(ApplicationComponent singleton, ActivityRetainedCImpl activityRetainedImpl, ActivityCImpl activityCImpl, Fragment fragmentParam) {
            this.activityCImpl = activityCImpl;
        }

        /**
         * Delegates to the activity component. A fragment's view models are therefore resolved
         * with the same key set and the same kind of builder as its activity's, though each call
         * creates a new factory object.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getViewModelCAssistedFactory() {
            return activityCImpl.getViewModelComponentBuilder();
        }

        /**
         * The fragment inject overrides, like the activity ones, set no fields on their argument.
         */
        @Override
        public void injectHomeFragment(HomeFragment homeFragment) {
        }

        @Override
        public void injectWechatBindMobileFragment(WechatBindMobileFragment wechatBindMobileFragment) {
        }

        @Override
        public void injectChangePasswordVerifyFragment(ChangePasswordVerifyFragment changePasswordVerifyFragment) {
        }

        @Override
        public void injectAddMemberTeamCodeFragment(AddMemberTeamCodeFragment addMemberTeamCodeFragment) {
        }

        @Override
        public void injectLogoffFragment(LogoffFragment logoffFragment) {
        }

        @Override
        public void injectMessageFragment(MessageFragment messageFragment) {
        }

        @Override
        public void injectMessageSettingFragment(MessageSettingFragment messageSettingFragment) {
        }

        @Override
        public void injectRegisterAccountFragment(RegisterAccountFragment registerAccountFragment) {
        }

        @Override
        public void injectCreateTeamSuccessFragment(CreateTeamSuccessFragment createTeamSuccessFragment) {
        }

        @Override
        public void injectWechatConfirmBindFragment(WechatConfirmBindFragment wechatConfirmBindFragment) {
        }

        @Override
        public void injectChangeMobileIdentityFragment(ChangeMobileIdentityFragment changeMobileIdentityFragment) {
        }

        @Override
        public void injectCreateTeamFragment(CreateTeamFragment createTeamFragment) {
        }

        @Override
        public void injectForgetPasswordVerifyFragment(ForgetPasswordVerifyFragment forgetPasswordVerifyFragment) {
        }

        @Override
        public void injectSystemSecurityFragment(SystemSecurityFragment systemSecurityFragment) {
        }

        @Override
        public void injectIdentityCreateFragment(IdentityCreateFragment identityCreateFragment) {
        }

        @Override
        public void injectJoinTeamFragment(JoinTeamFragment joinTeamFragment) {
        }

        @Override
        public void injectNoticeListFragment(NoticeListFragment noticeListFragment) {
        }

        @Override
        public void injectRegisterPasswordFragment(RegisterPasswordFragment registerPasswordFragment) {
        }

        @Override
        public void injectChangeMobileAuthFragment(ChangeMobileAuthFragment changeMobileAuthFragment) {
        }

        @Override
        public void injectForgetPasswordResetFragment(ForgetPasswordResetFragment forgetPasswordResetFragment) {
        }

        @Override
        public void injectMessageListFragment(MessageListFragment messageListFragment) {
        }

        @Override
        public void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment) {
        }

        @Override
        public void injectChangeMobileChangeFragment(ChangeMobileChangeFragment changeMobileChangeFragment) {
        }

        @Override
        public void injectIdentityAuthFragment(IdentityAuthFragment identityAuthFragment) {
        }

        @Override
        public void injectLoginVerifyFragment(LoginVerifyFragment loginVerifyFragment) {
        }

        @Override
        public void injectUserInfoFragment(UserInfoFragment userInfoFragment) {
        }

        @Override
        public void injectNoticeDetailFragment(NoticeDetailFragment noticeDetailFragment) {
        }

        @Override
        public void injectUserInfoEditFragment(UserInfoEditFragment userInfoEditFragment) {
        }

        @Override
        public void injectScanCodeFragment(ScanCodeFragment scanCodeFragment) {
        }

        @Override
        public void injectThirdBindFragment(ThirdBindFragment thirdBindFragment) {
        }

        @Override
        public void injectChangeLanguageFragment(ChangeLanguageFragment changeLanguageFragment) {
        }

        @Override
        public void injectIdentityTeamListFragment(IdentityTeamListFragment identityTeamListFragment) {
        }

        @Override
        public void injectRegisterVerifyFragment(RegisterVerifyFragment registerVerifyFragment) {
        }

        @Override
        public void injectLoginCodeFragment(LoginCodeFragment loginCodeFragment) {
        }

        @Override
        public void injectNoticeMemberListFragment(NoticeMemberListFragment noticeMemberListFragment) {
        }

        @Override
        public void injectWebLoginFragment(WebLoginFragment webLoginFragment) {
        }

        @Override
        public void injectJoinTeamCodeFragment(JoinTeamCodeFragment joinTeamCodeFragment) {
        }

        @Override
        public void injectAddMemberTeamQrcodeFragment(AddMemberTeamQrcodeFragment addMemberTeamQrcodeFragment) {
        }

        @Override
        public void injectNoticeOperationFragment(NoticeOperationFragment noticeOperationFragment) {
        }

        @Override
        public void injectSystemGeneralFragment(SystemGeneralFragment systemGeneralFragment) {
        }

        @Override
        public void injectMineFragment(MineFragment mineFragment) {
        }

        @Override
        public void injectSystemPermissionFragment(SystemPermissionFragment systemPermissionFragment) {
        }

        @Override
        public void injectLoginPasswordFragment(LoginPasswordFragment loginPasswordFragment) {
        }
    }

    /**
     * Builds one ViewModelCImpl per view model request. A SavedStateHandle is required before
     * build.
     */
    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        public final ApplicationComponent singleton;
        public final ActivityRetainedCImpl activityRetainedImpl;
        /**
         * Null until savedStateHandle(...) is called. build rejects the null.
         */
        public SavedStateHandle savedStateHandle;

        public ViewModelCBuilder(ApplicationComponent singleton, ActivityRetainedCImpl activityRetainedImpl) {
            this.singleton = singleton;
            this.activityRetainedImpl = activityRetainedImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            // A null handle throws NullPointerException immediately.
            this.savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        /**
         * Returns this for chaining. The lifecycle passed here does not reach the built component.
         */
        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // Throws IllegalStateException naming SavedStateHandle when the handle was never
            // supplied.
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelCImpl(singleton, activityRetainedImpl, savedStateHandle);
        }
    }

    /**
     * Holds one provider per view model class and exposes them keyed by class name. The providers
     * are plain SwitchingProviders with no memoization, so each get builds a new view model. The
     * dependencies passed into that view model are the cached objects from the root.
     */
    public static final class ViewModelCImpl extends ViewModelCImplBase {
        public final ApplicationComponent singleton;
        public final ActivityRetainedCImpl activityRetainedImpl;
        public final ViewModelCImpl self = this;
        /**
         * All 29 provider fields are assigned in initialize. They stay null until then, so
         * getHiltViewModelMap must not run before the constructor finishes.
         */
        public Provider<AboutUsViewModel> aboutUsViewModelProvider;
        public Provider<AddMemberViewModel> addMemberViewModelProvider;
        public Provider<BrowserViewModel> browserViewModelProvider;
        public Provider<ChangeMobileViewModel> changeMobileViewModelProvider;
        public Provider<ChangePasswordViewModel> changePasswordViewModelProvider;
        public Provider<ChangeTeamViewModel> changeTeamViewModelProvider;
        public Provider<CreateTeamViewModel> createTeamViewModelProvider;
        public Provider<FeedbackViewModel> feedbackViewModelProvider;
        public Provider<HIDBluetoothViewModel> hidBluetoothViewModelProvider;
        public Provider<HomeViewModel> homeViewModelProvider;
        public Provider<IdentityViewModel> identityViewModelProvider;
        public Provider<JoinTeamViewModel> joinTeamViewModelProvider;
        public Provider<LoginViewModel> loginViewModelProvider;
        public Provider<MessageListViewModel> messageListViewModelProvider;
        public Provider<NoticeDetailViewModel> noticeDetailViewModelProvider;
        public Provider<NoticeViewModel> noticeViewModelProvider;
        public Provider<OperatorViewModel> operatorViewModelProvider;
        public Provider<RegisterViewModel> registerViewModelProvider;
        public Provider<ResetPasswordViewModel> resetPasswordViewModelProvider;
        public Provider<ScanCodeViewModel> scanCodeViewModelProvider;
        public Provider<SplashViewModel> splashViewModelProvider;
        public Provider<SystemGeneralViewModel> systemGeneralViewModelProvider;
        public Provider<SystemPermissionViewModel> systemPermissionViewModelProvider;
        public Provider<SystemSecurityViewModel> systemSecurityViewModelProvider;
        public Provider<SystemSettingViewModel> systemSettingViewModelProvider;
        public Provider<TeamInviteViewModel> teamInviteViewModelProvider;
        public Provider<TeamMemberViewModel> teamMemberViewModelProvider;
        public Provider<UserInfoViewModel> userInfoViewModelProvider;
        public Provider<WechatRegisterViewModel> wechatRegisterViewModelProvider;

        public ViewModelCImpl(ApplicationComponent singleton, ActivityRetainedCImpl activityRetainedImpl, SavedStateHandle savedStateHandleParam) {
            this.singleton = singleton;
            this.activityRetainedImpl = activityRetainedImpl;
            // Fills the provider fields before the component is returned, so the map can be read
            // as soon as it exists.
            initialize();
        }

        /**
         * One class serves all 29 view models. The id chosen at construction selects which
         * constructor get calls. Only the root and the id are kept, because every dependency comes
         * from the root's providers.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final ApplicationComponent singleton;
            public final int id;

            public SwitchingProvider(ApplicationComponent singleton, ActivityRetainedCImpl activityRetainedImpl, ViewModelCImpl viewModelCImpl, int id) {
                this.singleton = singleton;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // The ids 0 to 28 follow the alphabetical order of the class names. An id changed
                // here must also change in initialize, or a field would build the wrong type and
                // fail at the caller's cast.
                switch (id) {
                    case 0: // com.pelvidex.lighthouse.viewmodel.AboutUsViewModel
                    // Needs only the network model and the Application, so creating it never
                    // triggers the app view model or the database.
                    return (T) new AboutUsViewModel(singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 1: // com.pelvidex.lighthouse.viewmodel.AddMemberViewModel
                    // Argument order differs from one view model to the next: here it is app view
                    // model, then Application, then network model. Constructors are matched by
                    // position, so follow each constructor's own signature when editing.
                    return (T) new AddMemberViewModel(singleton.provideAppRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module), singleton.provideNetworkRepository());

                    case 2: // com.pelvidex.lighthouse.viewmodel.BrowserViewModel
                    // Java evaluates arguments left to right, but provideAppRepository resolves
                    // the network model first anyway, so both exist before the constructor runs.
                    return (T) new BrowserViewModel(singleton.provideAppRepository(), singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 3: // com.pelvidex.lighthouse.viewmodel.ChangeMobileViewModel
                    return (T) new ChangeMobileViewModel(singleton.provideAppRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module), singleton.provideNetworkRepository());

                    case 4: // com.pelvidex.lighthouse.viewmodel.ChangePasswordViewModel
                    return (T) new ChangePasswordViewModel(singleton.provideAppRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module), singleton.provideNetworkRepository());

                    case 5: // com.pelvidex.lighthouse.viewmodel.ChangeTeamViewModel
                    return (T) new ChangeTeamViewModel(singleton.provideAppRepository(), singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 6: // com.pelvidex.lighthouse.viewmodel.CreateTeamViewModel
                    // Built from the network model and the Application only.
                    return (T) new CreateTeamViewModel(singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 7: // com.pelvidex.lighthouse.viewmodel.FeedbackViewModel
                    return (T) new FeedbackViewModel(singleton.provideAppRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module), singleton.provideNetworkRepository());

                    case 8: // com.pelvidex.lighthouse.viewmodel.HIDBluetoothViewModel
                    // Needs only the Application. Building it touches none of the database,
                    // network or app view model caches.
                    return (T) new HIDBluetoothViewModel(ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 9: // com.pelvidex.lighthouse.viewmodel.HomeViewModel
                    // One of two view models in this switch that receive the database. The first
                    // of them to be requested opens it, which can throw if the Room implementation
                    // class cannot be loaded.
                    return (T) new HomeViewModel(singleton.provideAppRepository(), ApplicationComponent.provideDatabase(singleton), singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 10: // com.pelvidex.lighthouse.viewmodel.IdentityViewModel
                    return (T) new IdentityViewModel(singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 11: // com.pelvidex.lighthouse.viewmodel.JoinTeamViewModel
                    return (T) new JoinTeamViewModel(singleton.provideAppRepository(), singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 12: // com.pelvidex.lighthouse.viewmodel.LoginViewModel
                    return (T) new LoginViewModel(ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module), singleton.provideNetworkRepository());

                    case 13: // com.pelvidex.lighthouse.viewmodel.MessageListViewModel
                    // The other view model that takes the database. Because arguments are
                    // evaluated left to right, the app view model and the network model exist
                    // before the database is opened.
                    return (T) new MessageListViewModel(singleton.provideAppRepository(), ApplicationComponent.provideDatabase(singleton), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module), singleton.provideNetworkRepository());

                    case 14: // com.pelvidex.lighthouse.viewmodel.NoticeDetailViewModel
                    return (T) new NoticeDetailViewModel(singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 15: // com.pelvidex.lighthouse.viewmodel.NoticeViewModel
                    // The app view model comes last here, after the network model and the
                    // Application.
                    return (T) new NoticeViewModel(singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module), singleton.provideAppRepository());

                    case 16: // com.pelvidex.lighthouse.viewmodel.OperatorViewModel
                    {
                        // Only this case builds the partner service stack. Its API proxy and
                        // client are created the first time an OperatorViewModel is requested, and
                        // reused after that.
                        UserCenterModel userCenterModel = singleton.provideNetworkRepository();
                        Application application = ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module);
                        // The same four inputs that provideNetworkRepository fetches, requested
                        // again each time an OperatorViewModel is created, whether or not the
                        // partner caches are filled.
                        Gson gson = GsonModule_ProvideGsonFactory.provideGson();
                        CoroutineDispatcher dispatcher = AppDispatcherModule_ProvideDispatcherFactory.provideDispatcher();
                        Gson converterGson = GsonModule_ProvideGsonFactory.provideGson();
                        OkHttpClient httpClient = CallFactory_Factory.callFactory();
                        // Cache check for the partner proxy, kept in its own static field separate
                        // from the user-center one.
                        if (NetworkModule.scannerApi == null) {
                            Retrofit.Builder builder = new Retrofit.Builder();
                            // A different base URL from the user-center API, with the same
                            // trailing '/' that Retrofit requires.
                            builder.baseUrl("https://scanner-api.service.example/v1.0.0/");
                            GsonConverterFactory converter = GsonConverterFactory.create(converterGson);
                            builder.addConverterFactory(converter);
                            builder.callFactory(httpClient);
                            // The same Gson converter and the same OkHttpClient setup as the
                            // user-center API, producing a dynamic proxy for PartnerService.
                            NetworkModule.scannerApi = builder.build().create(PartnerService.class);
                        }
                        PartnerService scannerApi = NetworkModule.scannerApi;
                        Preconditions.checkNotNullFromProvides(scannerApi);
                        // Second cache stage, mirroring UserCenterModel: the client is built once
                        // from the cached proxy.
                        if (NetworkModule.scannerRepository == null) {
                            // Takes the first Gson and the dispatcher, in the same argument order
                            // UserCenterModel uses.
                            NetworkModule.scannerRepository = new PartnerApiClient(scannerApi, gson, dispatcher);
                        }
                        PartnerApiClient scannerRepository = NetworkModule.scannerRepository;
                        Preconditions.checkNotNullFromProvides(scannerRepository);
                        // Receives the shared user-center model, the Application, the partner
                        // client and the app view model. The app view model is resolved last,
                        // after the partner stack is cached.
                        return (T) new OperatorViewModel(userCenterModel, application, scannerRepository, singleton.provideAppRepository());
                    }

                    case 17: // com.pelvidex.lighthouse.viewmodel.RegisterViewModel
                    return (T) new RegisterViewModel(singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 18: // com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel
                    return (T) new ResetPasswordViewModel(singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 19: // com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel
                    // Besides the network model, this one gets its own Gson straight from
                    // GsonModule.
                    return (T) new ScanCodeViewModel(singleton.provideNetworkRepository(), GsonModule_ProvideGsonFactory.provideGson(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 20: // com.pelvidex.lighthouse.viewmodel.SplashViewModel
                    return (T) new SplashViewModel(ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module), singleton.provideNetworkRepository());

                    case 21: // com.pelvidex.lighthouse.viewmodel.SystemGeneralViewModel
                    // Like the next case, it needs only the Application and touches no shared
                    // cache.
                    return (T) new SystemGeneralViewModel(ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 22: // com.pelvidex.lighthouse.viewmodel.SystemPermissionViewModel
                    return (T) new SystemPermissionViewModel(ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 23: // com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel
                    // Gets the app view model, the network model and the Application, in that
                    // order.
                    return (T) new SystemSecurityViewModel(singleton.provideAppRepository(), singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 24: // com.pelvidex.lighthouse.viewmodel.SystemSettingViewModel
                    return (T) new SystemSettingViewModel(ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module), singleton.provideNetworkRepository());

                    case 25: // com.pelvidex.lighthouse.viewmodel.TeamInviteViewModel
                    return (T) new TeamInviteViewModel(singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 26: // com.pelvidex.lighthouse.viewmodel.TeamMemberViewModel
                    return (T) new TeamMemberViewModel(singleton.provideAppRepository(), singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 27: // com.pelvidex.lighthouse.viewmodel.UserInfoViewModel
                    return (T) new UserInfoViewModel(singleton.provideAppRepository(), singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    case 28: // com.pelvidex.lighthouse.viewmodel.WechatRegisterViewModel
                    return (T) new WechatRegisterViewModel(singleton.provideNetworkRepository(), ApplicationModule_ProvideApplicationFactory.provideApplication(singleton.module));

                    // An id outside 0 to 28 throws AssertionError carrying that id. This happens
                    // when a provider is created with an id that has no case.
                    default: throw new AssertionError(id);
                }
            }
        }

        /**
         * Creates the 29 providers. Each field's id must equal the case that builds the view model
         * of that field's type.
         */
        private void initialize() {
            this.aboutUsViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 0);
            this.addMemberViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 1);
            this.browserViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 2);
            this.changeMobileViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 3);
            this.changePasswordViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 4);
            this.changeTeamViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 5);
            this.createTeamViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 6);
            this.feedbackViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 7);
            this.hidBluetoothViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 8);
            this.homeViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 9);
            this.identityViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 10);
            this.joinTeamViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 11);
            this.loginViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 12);
            this.messageListViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 13);
            this.noticeDetailViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 14);
            this.noticeViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 15);
            this.operatorViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 16);
            this.registerViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 17);
            this.resetPasswordViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 18);
            this.scanCodeViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 19);
            this.splashViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 20);
            this.systemGeneralViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 21);
            this.systemPermissionViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 22);
            this.systemSecurityViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 23);
            this.systemSettingViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 24);
            this.teamInviteViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 25);
            this.teamMemberViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 26);
            this.userInfoViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 27);
            this.wechatRegisterViewModelProvider = new SwitchingProvider<>(singleton, activityRetainedImpl, self, 28);
        }

        /**
         * Builds a new map on each call, from class name to the matching provider. Its keys must
         * equal the names in ActivityCImpl's key set.
         */
        @SuppressWarnings("unchecked")
        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Expected size 29 lets the backing map be sized up front for all entries.
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(29);
            // The values are the provider objects created in initialize. Repeated lookups reuse
            // the same providers, while each get still builds a new view model.
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.AboutUsViewModel", aboutUsViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.AddMemberViewModel", addMemberViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.BrowserViewModel", browserViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.ChangeMobileViewModel", changeMobileViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.ChangePasswordViewModel", changePasswordViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.ChangeTeamViewModel", changeTeamViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.CreateTeamViewModel", createTeamViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.FeedbackViewModel", feedbackViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.HIDBluetoothViewModel", hidBluetoothViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.HomeViewModel", homeViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.IdentityViewModel", identityViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.JoinTeamViewModel", joinTeamViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.LoginViewModel", loginViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.MessageListViewModel", messageListViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.NoticeDetailViewModel", noticeDetailViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.NoticeViewModel", noticeViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.OperatorViewModel", operatorViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.RegisterViewModel", registerViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.ResetPasswordViewModel", resetPasswordViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.ScanCodeViewModel", scanCodeViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.SplashViewModel", splashViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.SystemGeneralViewModel", systemGeneralViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.SystemPermissionViewModel", systemPermissionViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.SystemSecurityViewModel", systemSecurityViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.SystemSettingViewModel", systemSettingViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.TeamInviteViewModel", teamInviteViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.TeamMemberViewModel", teamMemberViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.UserInfoViewModel", userInfoViewModelProvider);
            mapBuilder.put("com.pelvidex.lighthouse.viewmodel.WechatRegisterViewModel", wechatRegisterViewModelProvider);
            return mapBuilder.build();
        }
    }
}

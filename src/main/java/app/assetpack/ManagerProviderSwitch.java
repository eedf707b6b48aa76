/*
 * Factory that builds one of two objects on each get call, chosen by switchId: 0 yields an
 * AssetPackManagerImpl and any other value a PackExtractor. The nine suppliers are stored as
 * given, and each branch resolves some of them immediately while wrapping others with
 * AppUtils.createStore in a FactoryProvider, which is what those constructors receive.
 */
package app.assetpack;

import android.content.Context;

import d4.Factory;
import d4.FactoryProvider;
import d4.Provider;
import app.util.AppUtils;

public final class ManagerProviderSwitch implements Factory {

    /**
     * Field names follow the roles in case 0; in the other branch the same slots supply different
     * types, for example contextSupplier yields the SessionStore.
     */
    public final Provider contextSupplier;
    public final Provider clockSupplier;
    public final Provider executorSupplier;
    public final Provider managerSupplier;
    public final Provider paramsSupplier;
    public final Provider sessionSupplier;
    public final Provider stateSupplier;
    public final Provider storageSupplier;
    public final Provider tasksSupplier;
    public final int switchId;

    public ManagerProviderSwitch(Factory contextFactory, Factory paramsFactory, Factory storageFactory, Factory executorFactory, Factory stateFactory, Factory sessionFactory, Factory tasksFactory, Factory clockFactory, Factory managerFactory, int switchId) {
        this.switchId = switchId;

        this.contextSupplier = contextFactory;
        this.paramsSupplier = paramsFactory;
        this.storageSupplier = storageFactory;
        this.executorSupplier = executorFactory;
        this.stateSupplier = stateFactory;
        this.sessionSupplier = sessionFactory;
        this.tasksSupplier = tasksFactory;
        this.clockSupplier = clockFactory;
        this.managerSupplier = managerFactory;
    }

    @Override
    public final Object get() {
        switch(this.switchId) {
            case 0: {
                // Case 0 needs contextSupplier to be a ContextSupplier; a supplier of any other
                // type fails here with ClassCastException, as do mismatched results in the casts
                // below.
                Context context = ((ContextSupplier) this.contextSupplier).getContext();
                Object obj = this.paramsSupplier.get();
                Object obj2 = this.storageSupplier.get();
                // The executor, tasks and clock suppliers are passed wrapped rather than resolved
                // here.
                FactoryProvider executorFactory = new FactoryProvider(AppUtils.createStore(this.executorSupplier));
                Object obj3 = this.stateSupplier.get();
                Object obj4 = this.sessionSupplier.get();
                FactoryProvider tasksFactory = new FactoryProvider(AppUtils.createStore(this.tasksSupplier));
                FactoryProvider clockFactory = new FactoryProvider(AppUtils.createStore(this.clockSupplier));
                Object obj5 = this.managerSupplier.get();
                return new AssetPackManagerImpl(context, (SessionStore) obj, (PackExtractor) obj2,
                                                executorFactory, (PackProgressMap) obj3, (PackStateManager) obj4,
                                                tasksFactory, clockFactory, (StorageDirProvider) obj5);
            }
            // Each call constructs a new PackExtractor; whether its dependencies are shared
            // depends on what the suppliers return.
            default: {
                Object obj = this.contextSupplier.get();
                FactoryProvider paramsFactory = new FactoryProvider(AppUtils.createStore(this.paramsSupplier));
                Object obj2 = this.storageSupplier.get();
                Object obj3 = this.executorSupplier.get();
                Object obj4 = this.stateSupplier.get();
                Object obj5 = this.sessionSupplier.get();
                Object obj6 = this.tasksSupplier.get();
                Object obj7 = this.clockSupplier.get();
                Object obj8 = this.managerSupplier.get();
                return new PackExtractor((SessionStore) obj,
                                         paramsFactory, (AssetPackSupplier)obj2,
                                         (ProgressReporter)obj3, (DownloadController)obj4, (VerificationHelper)obj5,
                                         (NotificationHelper)obj6, (SplitInstaller)obj7, (PackSyncHelper)obj8);
            }
        }
    }
}

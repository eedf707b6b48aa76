/*
 * Factory whose get builds a different object for each switchId: a PackExtractionHelper for 0, a
 * PackDownloadHelper for 1, a PackSyncHelper for 2, and for any other id a service chosen between
 * two supplied implementations. The three suppliers are reused across branches with different
 * meanings, so the field names fit only some of them.
 */
package app.assetpack;

import android.content.Context;

import d4.Factory;
import d4.FactoryProvider;
import d4.Provider;
import x3.ServiceValidator;
import app.util.AppUtils;

public final class ServiceProviderSwitch implements Factory {

    public final Provider contextSupplier;
    public final Provider firstSupplier;
    public final Provider secondSupplier;
    public final int switchId;

    public ServiceProviderSwitch(Factory first, Factory second, Factory third, int id) {
        this.switchId = id;
        this.contextSupplier = first;
        this.firstSupplier = second;
        this.secondSupplier = third;
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0: {
                // Case 0 and the default branch need contextSupplier to be a ContextSupplier, or
                // the cast fails.
                Context context = ((ContextSupplier) this.contextSupplier).getContext();
                Object obj = this.firstSupplier.get();
                Object obj2 = this.secondSupplier.get();
                return new PackExtractionHelper(context, (PackProgressMap) obj, (StorageDirProvider) obj2);
            }
            case 1: {
                // In cases 1 and 2 the first supplier yields the SessionStore rather than a
                // context.
                SessionStore sessionStore = (SessionStore) this.contextSupplier.get();
                Object obj = this.firstSupplier.get();
                Object obj3 = this.secondSupplier.get();
                return new PackDownloadHelper(sessionStore, (PackExtractor) obj, (PackNotifier) obj3);
            }
            case 2: {
                SessionStore sessionStore2 = (SessionStore) this.contextSupplier.get();
                Object obj = this.firstSupplier.get();
                Object obj4 = this.secondSupplier.get();
                return new PackSyncHelper(sessionStore2, (PackStorage) obj, (PackLocator) obj4);
            }
            default: {
                Context context = ((ContextSupplier) this.contextSupplier).getContext();
                // Both candidates are wrapped in providers here, but get is called only on the
                // provider selected below.
                ProviderSupplier packStateManagerStore1 = AppUtils.createStore(this.firstSupplier);
                FactoryProvider packStateManagerFactory1 = new FactoryProvider(packStateManagerStore1);
                ProviderSupplier packStateManagerStore = AppUtils.createStore(this.secondSupplier);
                FactoryProvider packStateManagerFactory = new FactoryProvider(packStateManagerStore);
                // Picks the second implementation when a context holder can be resolved
                Object service = null;
                if (AppContextHolder.findContext(context) == null) {
                    service = packStateManagerFactory1.get();
                } else {
                    service = packStateManagerFactory.get();
                }
                // The chosen service is passed to ServiceValidator.validate before it is returned.
                ServiceValidator.validate(service);
                return service;
            }
        }
    }
}

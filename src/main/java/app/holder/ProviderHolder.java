/*
 * Keeps one process-wide ServiceContextHolder, created on the first getProvider call and returned
 * to every later caller. Locking the single instance means concurrent first calls build it only
 * once.
 */
package app.holder;

import app.parcel.ServiceContextHolder;

import android.content.Context;

public final class ProviderHolder {
    public static final ProviderHolder instance;

    public ServiceContextHolder provider;

    static {
        ProviderHolder providerHolder = new ProviderHolder();
        providerHolder.provider = null;
        instance = providerHolder;
    }

    public static ServiceContextHolder getProvider(Context context) {
        ProviderHolder providerHolder = instance;
        ServiceContextHolder serviceContextHolder;
        synchronized (providerHolder) {
            if (providerHolder.provider == null) {
                // Prefers the application context, so the shared holder does not keep the caller's
                // context alive; contexts passed after the first call are ignored.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }
                providerHolder.provider = new ServiceContextHolder(context, 6, false);
            }
            serviceContextHolder = providerHolder.provider;
        }
        return serviceContextHolder;
    }
}

package app.evlevan;

import androidx.lifecycle.ViewModel;

import org.caltaria.amma.db.EvlevanCatalogItem;

import kotlin.jvm.internal.Intrinsics;

public final class EvlevanViewModel extends ViewModel {
    public boolean loaded;
    public String song;
    public EvlevanCatalogItem evlevan;

    /**
     * evlevan must be assigned before this is read. When it is unset, this ends in an exception
     * instead of returning null.
     */
    public final EvlevanCatalogItem getEvlevan() {
        EvlevanCatalogItem evlevanCatalogItem = this.evlevan;
        if (evlevanCatalogItem != null) {
            return evlevanCatalogItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("evlevan");
        throw null;
    }
}

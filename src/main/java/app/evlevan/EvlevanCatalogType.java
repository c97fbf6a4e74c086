package app.evlevan;

import java.util.List;

import org.caltaria.amma.db.EvlevanCatalogItem;
import com.google.gson.reflect.TypeToken;

/**
 * The empty subclass keeps the list's element type in its supertype. CatalogSyncJob passes its
 * getType() as the parse target.
 */
public final class EvlevanCatalogType extends TypeToken<List<? extends EvlevanCatalogItem>> {
}

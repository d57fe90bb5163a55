// Stands in for LitePal's org.litepal.LitePal (guolindev LitePal 3.x): static entry to the local SQLite store.
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalStore;
import org.litepal.crud.LitePalSupport;

import java.util.Collection;
import java.util.List;

/**
 * Conditions are a where clause with "?" placeholders followed by its arguments,
 * e.g. ("cg_id = ?", id).
 */
public class LitePal {

    private LitePal() {
    }

    /** Opens the database described by assets/litepal.xml; call once from Application.onCreate. */
    public static void initialize(Context context) {
        LitePalStore.initialize(context);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return LitePalStore.find(modelClass, null);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the rows matching the conditions, or every row when there are none. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.delete(modelClass, conditions);
    }

    /** Saves every item in one transaction. */
    public static <T extends LitePalSupport> void saveAll(Collection<T> collection) {
        LitePalStore.saveAll(collection);
    }
}

// Stands in for LitePal's org.litepal.crud.LitePalSupport (guolindev LitePal 3.x): base class of stored rows.
package org.litepal.crud;

/** Extend this to make a class's simple fields storable in its LitePal table. */
public class LitePalSupport {

    /** SQLite rowid of this object's row, or 0 if it was never saved or loaded. */
    transient long baseObjId;

    /** Inserts this object, or updates its row if it was saved or loaded before. */
    public boolean save() {
        return LitePalStore.save(this);
    }

    /**
     * Writes this object's non-null fields into every row matching the conditions
     * ("col = ? and col2 = ?", then the arguments); returns the number of rows changed.
     */
    public int updateAll(String... conditions) {
        return LitePalStore.updateAll(this, conditions);
    }
}

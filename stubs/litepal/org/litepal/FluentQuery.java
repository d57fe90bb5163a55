// Stands in for LitePal's org.litepal.FluentQuery (guolindev LitePal 3.x): a query with conditions.
package org.litepal;

import org.litepal.crud.LitePalStore;

import java.util.List;

/** Holds the conditions of LitePal.where(...) until find(Class) runs them. */
public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return LitePalStore.find(modelClass, conditions);
    }
}

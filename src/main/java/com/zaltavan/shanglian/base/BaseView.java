/*
 * Contract for views that receive one success result of type T.
 */
package com.zaltavan.shanglian.base;

public interface BaseView<T> {
    void success(T t);
}

/*
 * An unchecked exception that carries only a message string, with no cause.
 */
package com.zaltavan.shanglian.api;

public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }

}

/*
 * Lists three token states: valid, expiring soon and expired.
 */
package com.garbetor.syc.domain.usecase.auth;

public enum JWTState {
    VALID,
    EXPIRING_SOON,
    EXPIRED;
}

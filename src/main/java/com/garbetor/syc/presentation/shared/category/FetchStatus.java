/*
 * Status of a fetch: still loading, failed, or finished successfully.
 */
package com.garbetor.syc.presentation.shared.category;

public enum FetchStatus {
    LOADING,
    ERROR,
    SUCCESS
}

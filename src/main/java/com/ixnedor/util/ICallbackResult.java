/*
 * Callers pass any result object; the receiver must know the concrete type in order to cast it.
 */
package com.ixnedor.util;

/**
 * Receives the outcome of a background job, such as the app download of UpdateService.
 */
public interface ICallbackResult {
    void OnBackResult(Object result);
}

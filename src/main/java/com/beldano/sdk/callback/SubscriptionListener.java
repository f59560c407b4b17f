/*
 * Callback interface for subscriptions that declares no methods.
 */
package com.beldano.sdk.callback;

public interface SubscriptionListener {
}

/*
 * Callback interface that declares no methods, so implementers add nothing.
 */
package com.beldano.sdk.callback;

public interface BindWeChatListener {
}

/*
 * Told whether the user agreed to or rejected the privacy terms.
 */
package com.beldano.sdk.callback;

public interface AwPrivacyListener {
    void onAgree();
    void onReject();
}

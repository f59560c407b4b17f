// Stand-in for the channel's sign-in and billing SDK, which cannot be had here:
// thrown when a call is made before initSdk.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
    public AliNotInitException(String message) {
        super(message);
    }
}

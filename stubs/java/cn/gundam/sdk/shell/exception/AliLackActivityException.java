// Stand-in for the channel's sign-in and billing SDK, which cannot be had here:
// thrown when a call is made without an activity.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
    public AliLackActivityException(String message) {
        super(message);
    }
}

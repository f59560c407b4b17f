// Stand-in for the channel's sign-in and billing SDK, which cannot be had here:
// the object whose @Subscribe methods receive the SDK's events.
package cn.gundam.sdk.shell.even;

public class SDKEventReceiver {
}

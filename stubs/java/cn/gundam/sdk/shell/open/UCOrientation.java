// Stand-in for the channel's sign-in and billing SDK, which cannot be had here:
// the screen orientation of the game.
package cn.gundam.sdk.shell.open;

public enum UCOrientation {
    LANDSCAPE, PORTRAIT
}

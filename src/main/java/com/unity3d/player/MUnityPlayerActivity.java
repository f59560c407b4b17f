package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

import com.beldano.sdk.AwSDK;

/**
 * Base of the game's entry activity: shows the Unity view and starts the SDK early in onCreate. The
 * application part of the SDK is set up first, since MainActivity reads the SDK's store right after.
 */
public class MUnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        AwSDK.getInstance().initApplication(getApplication());
        AwSDK.getInstance().init(this);
    }
}

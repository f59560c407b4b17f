// Stand-in for the Unity engine's player, which cannot be had here: a plain View for the activity,
// and UnitySendMessage prints each message as "UNITY <object>.<method> <message>" and keeps it in
// messages for the start and the tests.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    /**
     * Unlike Unity, no engine receives the message, so no script method runs.
     */
    public static void UnitySendMessage(String obj, String method, String msg) {
        System.out.println("UNITY " + obj + "." + method + " " + msg);
        messages.add(msg);
    }
}

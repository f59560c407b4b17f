/*
 * Reply of a command sent over HTTP; its code, msg and untyped data come back as parsed.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.base.BaseHttpResult;

/**
 * Reply of exec/cmd. The whole bean is serialized back to the game, data included.
 */
public class SocketToHttpBackBean extends BaseHttpResult {
    public Object data;
}

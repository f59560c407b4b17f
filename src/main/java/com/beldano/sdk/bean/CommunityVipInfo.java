/*
 * Reply bean; data is read untyped, so XApi's number policy decides how its numbers come out.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.base.BaseHttpResult;

/**
 * data is handed on to the game as JSON, so its shape is left to the server.
 */
public class CommunityVipInfo extends BaseHttpResult {
    public Object data;
}

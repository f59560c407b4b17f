/*
 * Reply of a user info query whose data is kept untyped.
 */
package com.beldano.sdk.bean;

import com.beldano.sdk.base.BaseHttpResult;

public class QueryUserInfoBean extends BaseHttpResult {
    public Object data;
}

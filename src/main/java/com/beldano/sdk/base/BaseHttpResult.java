/*
 * Holds the code and msg that XApi.getApiTransformer checks on every reply bean extending it.
 */
package com.beldano.sdk.base;

import java.io.Serializable;

/**
 * Common reply head: code 200 is success, msg tells why otherwise.
 */
public class BaseHttpResult implements Serializable {
    public int code;
    public String msg;
}

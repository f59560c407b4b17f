/*
 * Wraps one command string as the single body field of the request.
 */
package com.beldano.sdk.bean;

import java.io.Serializable;

/**
 * Request body of exec/cmd: {"body":body}.
 */
public class ExeCmdBodyBean implements Serializable {
    public String body;
}

/*
 * Identifies the server, role and role level of the player making a payment.
 */
package com.beldano.sdk.bean;

import java.io.Serializable;

/**
 * Game fields sent with a payment as JSON in PayData.ext.
 */
public class PayExtData implements Serializable {
    public String server_id;
    public String role_id;
    public int role_level;
}

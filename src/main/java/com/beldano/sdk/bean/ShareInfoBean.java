/*
 * Empty serializable bean; it declares no fields of its own.
 */
package com.beldano.sdk.bean;

import java.io.Serializable;

public class ShareInfoBean implements Serializable {
}

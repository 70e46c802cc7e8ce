package com.brivetor.android.sdk.api;

import java.io.Serializable;

/**
 * Serializable string pair; base for FormField and ShowOrderItem.
 */
public class KeyValue implements Serializable {
    public String key;
    public String value;
    private static final long serialVersionUID = -603200689376774043L;
}

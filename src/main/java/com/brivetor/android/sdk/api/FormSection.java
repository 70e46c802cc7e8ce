/*
 * Serializable section with a type, a name and an untyped items list returned as is.
 */
package com.brivetor.android.sdk.api;

import java.io.Serializable;
import java.util.ArrayList;

public class FormSection implements Serializable {
    private static final long serialVersionUID = 6024695022005807338L;

    public String type;
    public String name;

    public ArrayList items;

    public ArrayList getItems() {
        return items;
    }
}

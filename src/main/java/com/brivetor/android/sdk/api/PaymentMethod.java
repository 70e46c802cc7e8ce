package com.brivetor.android.sdk.api;

import java.io.Serializable;

/**
 * A payment method of the catalog: its id, name and logo, and its pay tips; the logo and tips can be
 * set here but no getter is shown for them.
 */
public class PaymentMethod implements Serializable {
    private static final long serialVersionUID = -8100953416667189145L;
    private String id;
    private String name;
    private String logo;
    private FormSection payTips;

    public String getId() {
        return id;
    }

    public void setPayTips(FormSection payTips) {
        this.payTips = payTips;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}

package com.heyzap.house.request;

import com.heyzap.house.model.Ad;

//Holds a reference to the current ad.
public class CurrentAdHolder {

    private Ad currentAd;

    public void setCurrentAd(Ad ad) {
        this.currentAd = ad;
    }

    public Ad getCurrentAd() {
        return this.currentAd;
    }

    public void clearCurrentAd() {
        this.currentAd = null;
    }
}

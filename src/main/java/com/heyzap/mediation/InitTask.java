/*
 * Startup work queued by MediationManager.init: it initializes the mediator and records a banner
 * show and an offerwall show.
 */
package com.heyzap.mediation;

import com.heyzap.internal.AdFormat;
import com.heyzap.internal.Placements;

class InitTask implements Runnable {
    final MediationManager manager;
    InitTask(MediationManager manager) {
        this.manager = manager;
    }
    @Override
    public void run() {
        this.manager.mediator.initialize();
        manager.requestTracker.recordShow(AdFormat.BANNER);
        manager.requestTracker.recordShow(AdFormat.OFFERWALL);

        // With bit 0 of the settings flags clear, the default interstitial placement goes through
        // notifyShow right after init.
        if((this.manager.adsConfig.flags & 1) == 0) {
            this.manager.notifyShow(AdFormat.INTERSTITIAL,Placements.DEFAULT);
        }

    }
}

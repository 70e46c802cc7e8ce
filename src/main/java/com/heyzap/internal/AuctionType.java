package com.heyzap.internal;

/**
 * How a fetch is paid for.
 */
public enum AuctionType {
    /**
     * The only value, and what Adapter.getAuctionType returns by default.
     */
    MONETIZATION
}

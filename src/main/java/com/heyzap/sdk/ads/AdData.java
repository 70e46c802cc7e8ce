package com.heyzap.sdk.ads;

/**
 * The data of an ad that an adapter shows. Its only user (sdk.networks.AdShowHandler) reads none of it.
 */
public class AdData {
}

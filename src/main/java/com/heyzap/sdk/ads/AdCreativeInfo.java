/*
 * Immutable AdImage with the same shape as AdCreativeDetail: width, height and URL are set once by
 * the constructor and returned unchanged by the getters.
 */
package com.heyzap.sdk.ads;

class AdCreativeInfo implements AdImage
{
    /**
     * Owning wrapper, stored but not returned by any getter.
     */
    final AdCreativeWrapper owner;
    final int width;
    final String url;
    final int height;
    
    AdCreativeInfo(final AdCreativeWrapper owner, final int width, final String url, final int height) {
        this.owner = owner;
        this.width = width;
        this.url = url;
        this.height = height;
    }
    
    @Override
    public int getWidth() {
        return this.width;
    }
    
    @Override
    public String getUrl() {
        return this.url;
    }
    
    @Override
    public int getHeight() {
        return this.height;
    }
}

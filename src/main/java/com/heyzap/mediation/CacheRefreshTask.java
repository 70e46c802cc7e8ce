/*
 * Runnable that calls refresh on its CacheManager each time it runs.
 */
package com.heyzap.mediation;

class CacheRefreshTask implements Runnable {

  final CacheManager manager;

  CacheRefreshTask(CacheManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    this.manager.refresh();
  }

}

package com.heyzap.mediation.adapter;

/**
 * Listener a loaded ad may be given.
 */
public interface AdLoaderListener {
}

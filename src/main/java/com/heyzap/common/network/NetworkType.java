package com.heyzap.common.network;

/**
 * Kind of the active network connection.
 */
public enum NetworkType {
    /**
     * Declaration order sets ordinal() and compareTo, so add new kinds at the end.
     */
    WIFI,
    CELL_2G,
    CELL_3G,
    CELL_4G,
    CELL_UNKNOWN,
    CONNECTION_UNKNOWN
}

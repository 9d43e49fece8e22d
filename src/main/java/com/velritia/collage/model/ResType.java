package com.velritia.collage.model;

/**
 * Where a resource's files live: bundled in the assets, or downloaded from the network into the
 * resource loader's folder. Stored by ordinal in parcels, so the order must stay.
 */
public enum ResType {
    ASSET,
    NETWORK,
    ONLINE
}

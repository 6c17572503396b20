package com.bumptech.glide.load;

/** Stand-in for Glide's DataSource: where fetched data came from. */
public enum DataSource {
    LOCAL,
    RESOURCE_DISK_CACHE
}

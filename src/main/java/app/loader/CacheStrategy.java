package app.loader;

import com.bumptech.glide.load.DataSource;

public enum CacheStrategy {
    NONE,
    DATA;

    /** Under DATA, data that did not come from the disk cache is written to it. */
    public boolean isDataCacheable(DataSource dataSource) {
        return this == DATA && dataSource != DataSource.RESOURCE_DISK_CACHE;
    }
}

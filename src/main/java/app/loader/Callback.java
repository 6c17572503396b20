/*
 * Receives a generator's outcomes: data ready with the keys it came from, a failed attempt, or a
 * request to run the generator again.
 */
package app.loader;

import app.load.Key;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

public interface Callback {

    void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource,
            Key attemptedKey);

    void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource);

    void reschedule();
}

/*
 * Belongs to one source fetch and acts only while the generator's loadData is the same object it
 * was built with. Data that the disk cache strategy marks cacheable for its data source is stored
 * as the generator's dataToCache, followed by a reschedule request. Other data, including null,
 * goes to onDataFetcherReady with the generator's originalKey. Failures are forwarded with the
 * same originalKey.
 */
package app.loader;

import app.model.ModelLoader;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Passes the results of a source fetch on to its {@link SourceGenerator} while that fetch is
 * still the current one.
 */
public class SourceCallback implements DataFetcher.DataCallback<Object> {

    public final ModelLoader.LoadData<?> loadData;
    public final SourceGenerator parent;

    public SourceCallback(SourceGenerator parent, ModelLoader.LoadData<?> loadData) {
        this.parent = parent;
        this.loadData = loadData;
    }

    @Override
    public void onLoadFailed(Exception e) {
        SourceGenerator sourceGenerator = parent;
        ModelLoader.LoadData<?> current = loadData;
        ModelLoader.LoadData<?> local = sourceGenerator.loadData;
        // This is a reference comparison: once the generator replaces loadData with a new fetch,
        // late callbacks from this one are dropped.
        if (local != null && local == current) {
            parent.callback.onDataFetcherFailed(sourceGenerator.originalKey,
                    e, current.fetcher, current.fetcher.getDataSource());
        }
    }

    @Override
    public void onDataReady(Object data) {
        SourceGenerator sourceGenerator = parent;
        ModelLoader.LoadData<?> current = loadData;
        ModelLoader.LoadData<?> local= sourceGenerator.loadData;
        if (local != null && local == current) {
            CacheStrategy diskCacheStrategy = parent.helper.diskCacheStrategy;
            // Null data is never cached and goes straight to onDataFetcherReady.
            if (data != null && diskCacheStrategy.isDataCacheable(current.fetcher.getDataSource())) {
                parent.dataToCache = data;

                // Keep the data for caching and ask to be rescheduled.
                parent.callback.reschedule();
            } else {
                parent.callback.onDataFetcherReady(loadData.sourceKey, data, loadData.fetcher,
                        loadData.fetcher.getDataSource(), parent.originalKey);
            }
        }
    }
}

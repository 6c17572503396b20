/*
 * Walks the helper's load data and starts one source fetch at a time. Once dataToCache holds
 * fetched bytes, startNext writes them to the disk cache under originalKey and hands over to a
 * DataCacheGenerator. Each call first finishes that write-and-hand-over, then lets the cache
 * generator continue, and only after that moves on to the next entry. loadDataListIndex only
 * grows, so each entry is tried at most once.
 */
package app.loader;

import app.model.ModelLoader;

import java.util.List;

/**
 * Fetches the model's data from its source. Cacheable data is written to the disk cache and then
 * loaded from there by a {@link DataCacheGenerator}.
 */
public class SourceGenerator implements DataGenerator {

    public final DecodeHelper<?> helper;
    public final Callback callback;
    public int loadDataListIndex;
    public DataCacheGenerator sourceCacheGenerator;
    /**
     * Fetched bytes waiting to be written on the next startNext, which casts them to byte[].
     */
    public Object dataToCache;
    /**
     * Volatile so that cancel, which copies it into a local first, sees the latest entry from any
     * thread.
     */
    public volatile ModelLoader.LoadData<?> loadData;
    public DataCacheKey originalKey;

    public SourceGenerator(DecodeHelper<?> helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean startNext() {
        if (dataToCache != null) {
            // Writes under originalKey, the key built when this data's fetch began. Clearing
            // dataToCache makes the write happen only once.
            helper.getDiskCache().put(originalKey, (byte[]) dataToCache);
            dataToCache = null;
            sourceCacheGenerator = new DataCacheGenerator(helper, callback);
        }
        // A cache generator that started work ends this call. When it has nothing left, it is
        // dropped and the walk resumes.
        if (sourceCacheGenerator != null && sourceCacheGenerator.startNext()) {
            return true;
        }
        sourceCacheGenerator = null;
        loadData = null;
        List<ModelLoader.LoadData<?>> all = helper.getLoadData();
        while (loadDataListIndex < all.size()) {
            ModelLoader.LoadData<?> current = all.get(loadDataListIndex++);
            // An entry is fetched if its data may go to the disk cache or can be decoded as it is.
            // For example, under NONE, LOCAL data still qualifies when a decode-and-transcode path
            // exists for its data class.
            if (helper.diskCacheStrategy.isDataCacheable(current.fetcher.getDataSource())
                    || helper.hasLoadPath(current.fetcher.getDataClass())) {
                // The key that DataCacheGenerator looks the data up under once it is cached.
                originalKey = new DataCacheKey(helper.glideContext.arrayPool, current.sourceKey, helper.signature,
                        helper.width, helper.height, helper.getTransformation(helper.resourceClass),
                        helper.resourceClass, helper.options);
                // Set before loadData so that cancel can reach the fetcher while the fetch is
                // running.
                loadData = current;
                current.fetcher.loadData(helper.priority, new SourceCallback(this, current));
                return true;
            }
        }
        // Reached when the list is empty or no remaining entry qualified.
        return false;
    }

    @Override
    public void cancel() {
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }
}

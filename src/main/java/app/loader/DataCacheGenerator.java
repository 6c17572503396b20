/*
 * Looks for a transformed resource in the disk cache and starts a fetcher on the file it finds.
 * startNext first finds the resource classes reachable from the model class, memoised in the
 * registry's ModelToResourceClassCache. It then walks source keys crossed with resource classes,
 * building a DataCacheKey for each pair, until the disk cache returns a file. It tries that file's
 * model loaders in order until one gives load data with a load path, and starts that fetcher with
 * this object as its callback. The indexes are kept in fields, so a later startNext resumes where
 * the last call stopped.
 */
package app.loader;

import app.load.Key;
import app.load.Transformation;
import app.model.ModelLoader;
import app.model.ModelLoaderRegistry;
import app.util.MultiClassKey;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.provider.ModelToResourceClassCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Generates {@link DataFetcher DataFetchers} that load from disk cache files of transformed
 * resources.
 */
public class DataCacheGenerator implements DataGenerator, DataFetcher.DataCallback<Object> {

    public final DecodeHelper<?> helper;
    public final Callback callback;

    /**
     * Starts at -1 so that the first increment selects class 0; together with sourceIdIndex it
     * marks the last (source key, resource class) pair tried.
     */
    public int resourceClassIndex = -1;
    public Key sourceKey;
    public List<ModelLoader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    /**
     * Volatile so that cancel sees the latest value written by startNext, even from another
     * thread.
     */
    public volatile ModelLoader.LoadData<?> loadData;
    public File cacheFile;
    public DataCacheKey cacheKey;
    public int sourceIdIndex;

    public DataCacheGenerator(DecodeHelper<?> helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public boolean startNext() {
        List<Key> sourceIds = helper.getCacheKeys();
        if (sourceIds.isEmpty()) {
            return false;
        }
        Registry glideRegistry = helper.glideContext.registry;
        Class<?> modelClass = helper.model.getClass();
        Class<?> resourceClass = helper.resourceClass;
        Class<?> transcodeClass = helper.transcodeClass;

        ModelToResourceClassCache cache = glideRegistry.modelToResourceClassCache;
        // Takes the cache's reusable lookup key and leaves null in its place, so a concurrent
        // caller builds its own key rather than sharing one that is being changed.
        MultiClassKey key = cache.keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(modelClass, resourceClass, transcodeClass);
        } else {
            key.first = modelClass;
            key.second = resourceClass;
            key.third = transcodeClass;
        }
        List<Class<?>> resourceClasses;
        synchronized (cache.resourceClasses) {
            resourceClasses = cache.resourceClasses.getOrDefault(key, null);
        }
        // The borrowed key goes back only after the lookup; it never enters the map, because the
        // put below stores a new MultiClassKey.
        cache.keyRef.set(key);

        // On a miss, collect each resource class that some data class of the model can decode into
        // and that has at least one transcoder to the transcode class, with no duplicates.
        if (resourceClasses == null) {

            ArrayList<Class<?>> result = new ArrayList<>();

            ModelLoaderRegistry registry = glideRegistry.modelLoaderRegistry;
            List<Class<?>> dataClasses;
            synchronized (registry) {
                dataClasses = registry.multiModelLoaderFactory.getDataClasses(modelClass);
            }
            for (Class<?> dataClass : dataClasses) {
                List<Class<?>> registeredResourceClasses = glideRegistry.decoderRegistry.getResourceClasses(dataClass,
                        resourceClass);

                for (Class<?> registeredResourceClass : registeredResourceClasses) {
                    if (!glideRegistry.transcoderRegistry.getTranscodeClasses(registeredResourceClass,
                            transcodeClass).isEmpty() && !result.contains(registeredResourceClass)) {
                        result.add(registeredResourceClass);
                    }
                }
            }

            // The map receives an unmodifiable view of result; this call keeps using result
            // directly.
            List<Class<?>> copy = Collections.unmodifiableList(result);
            synchronized (cache.resourceClasses) {
                cache.resourceClasses.put(new MultiClassKey(modelClass, resourceClass, transcodeClass), copy);
            }
            resourceClasses = result;
        }

        // With no path at all, a File target simply yields false; any other target throws.
        if (resourceClasses.isEmpty()) {
            if (File.class.equals(helper.transcodeClass)) {
                return false;
            }

            throw new IllegalStateException(
                    "Failed to find any load path from " + helper.model.getClass() + " to "
                            + helper.transcodeClass);
        }
        // Runs until a cached file with loaders is found. With 2 source keys and 3 classes, pairs
        // go (0,0), (0,1), (0,2), (1,0) and so on; after (1,2) it returns false. A file whose
        // loader list is empty also advances to the next pair.
        while (modelLoaders == null || modelLoaderIndex >= modelLoaders.size()) {
            resourceClassIndex++;
            if (resourceClassIndex >= resourceClasses.size()) {
                sourceIdIndex++;
                if (sourceIdIndex >= sourceIds.size()) {
                    return false;
                }
                resourceClassIndex = 0;
            }

            Key sourceId = sourceIds.get(sourceIdIndex);
            Class<?> registeredResourceClass = resourceClasses.get(resourceClassIndex);
            Transformation<?> transformation = helper.getTransformation(registeredResourceClass);

            cacheKey =
                    new DataCacheKey(helper.glideContext.arrayPool, sourceId, helper.signature, helper.width,
                            helper.height, transformation, registeredResourceClass, helper.options);
            // A null file means there is no cache entry for this key and pair.
            cacheFile = helper.getDiskCache().get(cacheKey);
            if (cacheFile != null) {
                sourceKey = sourceId;
                modelLoaders = helper.glideContext.registry.getModelLoaders(cacheFile);
                modelLoaderIndex = 0;
            }
        }
        loadData = null;
        boolean started = false;
        // modelLoaderIndex advances before each attempt, so no loader of the current file is tried
        // twice across calls.
        while (!started && modelLoaderIndex < modelLoaders.size()) {
            ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
            loadData =
                    modelLoader.buildLoadData(cacheFile, helper.width, helper.height, helper.options);
            // Null load data, or a data class with no load path, skips that loader.
            if (loadData != null && helper.hasLoadPath(loadData.fetcher.getDataClass())) {
                started = true;
                loadData.fetcher.loadData(helper.priority, this);
            }
        }
        // False here can leave pairs untried; the next call moves on to them, because
        // modelLoaderIndex now equals the loader count.
        return started;
    }

    @Override
    public void cancel() {
        ModelLoader.LoadData<?> local = loadData;
        if (local != null) {
            local.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        // Reports the source key that produced the cache file and passes cacheKey as the original
        // key.
        callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE,
                cacheKey);
    }

    @Override
    public void onLoadFailed(Exception e) {
        callback.onDataFetcherFailed(cacheKey, e, loadData.fetcher,
                DataSource.RESOURCE_DISK_CACHE);
    }
}

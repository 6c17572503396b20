/*
 * Holds the public settings of one load and derives from them, through the context's registry, the
 * load data, cache keys, transformation and load-path check that the generators use. Callers fill
 * the fields before any getter runs. getLoadData builds its list only on the first call, so later
 * changes to model, size or options do not reach it.
 */
package app.loader;

import app.load.Key;
import app.load.Transformation;
import app.model.ModelLoader;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What one load asks for, set by the engine's caller. */
public class DecodeHelper<T> {

    public GlideContext glideContext;
    public Object model;
    public Class<?> resourceClass;
    public Class<T> transcodeClass;
    public int width;
    public int height;
    public Key signature;
    public Key options;
    public int priority;
    public CacheStrategy diskCacheStrategy;
    public DiskCache diskCache;
    public final Map<Class<?>, Transformation<?>> transformations = new HashMap<>();
    private List<ModelLoader.LoadData<?>> loadData;

    public List<ModelLoader.LoadData<?>> getLoadData() {
        // Built once, lazily; loaders that return null load data for this model are skipped.
        if (loadData == null) {
            loadData = new ArrayList<>();
            // Asks the registry for the model loaders that handle this model object.
            for (ModelLoader<Object, ?> modelLoader : glideContext.registry.getModelLoaders(model)) {
                ModelLoader.LoadData<?> current = modelLoader.buildLoadData(model, width, height, options);
                if (current != null) {
                    loadData.add(current);
                }
            }
        }
        return loadData;
    }

    public List<Key> getCacheKeys() {
        List<Key> keys = new ArrayList<>();
        for (ModelLoader.LoadData<?> data : getLoadData()) {
            // Several load data entries may share a source key. Because contains uses equals, each
            // distinct key appears once, in first-seen order.
            if (!keys.contains(data.sourceKey)) {
                keys.add(data.sourceKey);
            }
        }
        return keys;
    }

    public Transformation<?> getTransformation(Class<?> resourceClass) {
        // Returns null when no transformation is registered for the class.
        return transformations.get(resourceClass);
    }

    public DiskCache getDiskCache() {
        return diskCache;
    }

    /**
     * True when some decoder turns dataClass into a class that a transcoder can then turn into
     * transcodeClass. False when no decoder matches, or when none of the decoded classes can be
     * transcoded.
     */
    public boolean hasLoadPath(Class<?> dataClass) {
        Registry registry = glideContext.registry;
        for (Class<?> registered : registry.decoderRegistry.getResourceClasses(dataClass, resourceClass)) {
            if (!registry.transcoderRegistry.getTranscodeClasses(registered, transcodeClass).isEmpty()) {
                return true;
            }
        }
        return false;
    }
}

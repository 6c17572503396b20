package com.bumptech.glide;

import app.model.ModelLoader;
import app.model.ModelLoaderRegistry;

import com.bumptech.glide.provider.ModelToResourceClassCache;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Glide's registry: model loaders, decoders' and transcoders' class pairs. */
public class Registry {

    public final ModelToResourceClassCache modelToResourceClassCache = new ModelToResourceClassCache();
    public final ModelLoaderRegistry modelLoaderRegistry = new ModelLoaderRegistry();
    public final ClassPairs decoderRegistry = new ClassPairs();
    public final ClassPairs transcoderRegistry = new ClassPairs();

    /**
     * Takes a ready loader, unlike Glide's append, which takes a ModelLoaderFactory that builds
     * the loaders.
     */
    public <Model, Data> Registry append(Class<Model> modelClass, Class<Data> dataClass,
            ModelLoader<? super Model, Data> loader) {
        modelLoaderRegistry.append(modelClass, dataClass, loader);
        return this;
    }

    public <Model> List<ModelLoader<Model, ?>> getModelLoaders(Model model) {
        return modelLoaderRegistry.getModelLoaders(model);
    }

    public static class ClassPairs {

        private final List<Class<?>[]> pairs = new ArrayList<>();

        public void append(Class<?> from, Class<?> to) {
            pairs.add(new Class<?>[] {from, to});
        }

        public List<Class<?>> getResourceClasses(Class<?> dataClass, Class<?> resourceClass) {
            ArrayList<Class<?>> result = new ArrayList<>();
            for (Class<?>[] pair : pairs) {
                if (pair[0].isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(pair[1])
                        && !result.contains(pair[1])) {
                    result.add(pair[1]);
                }
            }
            return result;
        }

        /** A resource class that already is the transcode class needs no transcoder. */
        public List<Class<?>> getTranscodeClasses(Class<?> resourceClass, Class<?> transcodeClass) {
            if (transcodeClass.isAssignableFrom(resourceClass)) {
                return new ArrayList<>(List.of(transcodeClass));
            }
            return getResourceClasses(resourceClass, transcodeClass);
        }
    }
}

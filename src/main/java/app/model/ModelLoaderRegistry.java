/*
 * Records, for each loader, the model class and data class it was appended with, in a
 * LinkedHashMap inside the factory. It answers which loaders accept a given model object and which
 * data classes a model class can yield. Appending the same loader again replaces its classes but
 * keeps its first position.
 */
package app.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {

    public final MultiModelLoaderFactory multiModelLoaderFactory = new MultiModelLoaderFactory();

    public synchronized <Model, Data> void append(Class<Model> modelClass, Class<Data> dataClass,
            ModelLoader<? super Model, Data> loader) {
        multiModelLoaderFactory.classes.put(loader, new Class<?>[] {modelClass, dataClass});
    }

    @SuppressWarnings("unchecked")
    public synchronized <Model> List<ModelLoader<Model, ?>> getModelLoaders(Model model) {
        List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
        multiModelLoaderFactory.classes.forEach((loader, classes) -> {
            // Matches with isInstance on the model object, so a loader appended for a superclass
            // also serves its subclasses; a null model matches nothing.
            if (classes[0].isInstance(model)) {
                // Cast is unchecked, but the isInstance test above ensures this loader was
                // appended for a class the model belongs to.
                loaders.add((ModelLoader<Model, ?>) loader);
            }
        });
        return loaders;
    }

    public static class MultiModelLoaderFactory {

        final Map<ModelLoader<?, ?>, Class<?>[]> classes = new LinkedHashMap<>();

        public List<Class<?>> getDataClasses(Class<?> modelClass) {
            List<Class<?>> dataClasses = new ArrayList<>();
            for (Class<?>[] pair : classes.values()) {
                // Compares classes, not objects: a pair applies when its model class equals
                // modelClass or is a supertype of it. Each data class is listed once, in insertion
                // order.
                if (pair[0].isAssignableFrom(modelClass) && !dataClasses.contains(pair[1])) {
                    dataClasses.add(pair[1]);
                }
            }
            return dataClasses;
        }
    }
}

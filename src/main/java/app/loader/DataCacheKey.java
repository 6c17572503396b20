/*
 * Identifies cached source data by everything that shapes a decode: the source key, signature,
 * size, transformation, resource class and options. The same part list drives equality, hashing
 * and the digest that DiskCache turns into a file name, so keys built from the same parts name the
 * same file.
 */
package app.loader;

import app.load.Key;
import app.load.Transformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public class DataCacheKey implements Key {

    public final List<Object> parts;

    public DataCacheKey(Object arrayPool, Key sourceKey, Key signature, int width, int height,
            Transformation<?> transformation, Class<?> resourceClass, Key options) {
        // The array pool only lends buffers: it is no part of the key.
        parts = Arrays.asList(sourceKey, signature, width, height, transformation, resourceClass, options);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (Object part : parts) {
            if (part instanceof Key) {
                ((Key) part).updateDiskCacheKey(messageDigest);
            } else {
                // Parts that are not Keys, such as the width and height ints and the resource
                // class, go in as their UTF-8 string form; a null part becomes the text null
                // through String.valueOf.
                messageDigest.update(String.valueOf(part).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // Compares the part lists element by element, so Key parts without their own equals, such
        // as lambdas, match only when they are the same object.
        return o instanceof DataCacheKey && parts.equals(((DataCacheKey) o).parts);
    }

    @Override
    public int hashCode() {
        return parts.hashCode();
    }
}

package com.bumptech.glide.provider;

import app.collection.LookupMap;
import app.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for Glide's resource class cache: keyRef lends the lookup key, resourceClasses maps keys to classes. */
public class ModelToResourceClassCache {

    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
    public final LookupMap<MultiClassKey, List<Class<?>>> resourceClasses = new LookupMap<>();
}

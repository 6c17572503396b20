package com.bumptech.glide;

/** Stand-in for Glide's context: the registry and array pool that a load uses. */
public class GlideContext {

    public final Registry registry;
    public final Object arrayPool;

    public GlideContext(Registry registry, Object arrayPool) {
        this.registry = registry;
        this.arrayPool = arrayPool;
    }
}

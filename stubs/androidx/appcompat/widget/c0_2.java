package androidx.appcompat.widget;

import app.collection.LookupMap;
import app.util.MultiClassKey;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for AppCompat's resource class cache: b lends the lookup key, c maps keys to classes. */
public class c0_2 {

    public final AtomicReference<MultiClassKey> b = new AtomicReference<>();
    public final LookupMap<MultiClassKey, List<Class<?>>> c = new LookupMap<>();
}

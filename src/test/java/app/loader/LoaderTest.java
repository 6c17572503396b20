/*
 * Tests the source-fetch and disk-cache path of the loader. The test class plays three roles: the
 * Callback that records what generators report, a ModelLoader for File models, and a fetcher whose
 * loadData only saves the callback, so each test decides when and how a fetch ends. The helper
 * method builds a DecodeHelper over a registry that knows the given loader and a byte[] decoder,
 * with DATA caching into a temporary folder.
 */
package app.loader;

import static org.junit.Assert.*;

import app.load.Key;
import app.model.FileLoader;
import app.model.ModelLoader;

import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The engine's caller: it takes the callbacks and, as a model loader, fetches only when told. */
public class LoaderTest implements Callback, ModelLoader<File, byte[]>, DataFetcher<byte[]> {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Callback of the most recent fetch started through this class; calling it completes that
     * fetch.
     */
    DataCallback<? super byte[]> fetch;
    boolean cancelled;
    /**
     * Counts reschedule calls; each source fetch that delivers cacheable data is expected to add
     * one.
     */
    int reschedules;
    /**
     * Source and attempted keys from the last ready or failed report.
     */
    Key readyKey, attemptedKey;
    Object data;
    DataSource source;

    private <T> DecodeHelper<T> helper(Object model, Class<?> resourceClass, Class<T> transcodeClass,
            ModelLoader<File, byte[]> loader) {
        // Registers the loader for File models yielding byte[], then a byte[] decoder, so byte[]
        // data has a decode path.
        Registry registry = new Registry().append(File.class, byte[].class, loader);
        registry.decoderRegistry.append(byte[].class, byte[].class);
        DecodeHelper<T> helper = new DecodeHelper<>();
        helper.glideContext = new GlideContext(registry, null);
        helper.model = model;
        helper.resourceClass = resourceClass;
        helper.transcodeClass = transcodeClass;
        // A fixed signature byte, so the data cache key's digest is the same on every call.
        helper.signature = digest -> digest.update((byte) 1);
        helper.options = digest -> {};
        // DATA makes LOCAL source data cacheable, which forces the write-then-read route in the
        // first test.
        helper.diskCacheStrategy = CacheStrategy.DATA;
        // Each test gets its own cache directory, the temporary folder's root.
        helper.diskCache = new DiskCache(folder.getRoot());
        return helper;
    }

    /**
     * With DATA, the FileLoader's synchronous read is cached and then served from disk; with NONE,
     * the same read goes straight to the callback.
     */
    @Test
    public void sourceDataComesStraightOrThroughTheDiskCache() throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), new byte[] {7});
        DecodeHelper<byte[]> helper = helper(file, byte[].class, byte[].class, new FileLoader());
        SourceGenerator generator = new SourceGenerator(helper, this);
        // The first call reads the file and asks for a reschedule instead of reporting data.
        assertTrue(generator.startNext());
        assertEquals(1, reschedules);
        // The second call writes the bytes, and the cache generator delivers them, so the reported
        // source is the disk cache.
        assertTrue(generator.startNext());
        assertArrayEquals(new byte[] {7}, (byte[]) data);
        assertEquals(DataSource.RESOURCE_DISK_CACHE, source);
        // The ready key is the load data's own source key object, while the attempted key equals
        // the DataCacheKey used for the write.
        assertSame(helper.getCacheKeys().get(0), readyKey);
        assertEquals(generator.originalKey, attemptedKey);

        // Under NONE the data skips the cache: it is delivered with its LOCAL source and adds no
        // reschedule.
        helper.diskCacheStrategy = CacheStrategy.NONE;
        assertTrue(new SourceGenerator(helper, this).startNext());
        assertEquals(DataSource.LOCAL, source);
        assertEquals(1, reschedules);
    }

    /**
     * Covers cache lookups that start nothing or throw, then a hand-driven fetch through the
     * write, the cache read, cancel and failure.
     */
    @Test
    public void cacheLookupAndFetchBranches() throws Exception {
        File dir = folder.getRoot();
        // A String model has no registered loader, so no lookup starts.
        assertFalse(new DataCacheGenerator(helper("no loader", byte[].class, File.class, this), this).startNext());
        // With a loader present but String as resource class and File as transcode class, no
        // lookup starts.
        assertFalse(new DataCacheGenerator(helper(dir, String.class, File.class, this), this).startNext());
        DecodeHelper<byte[]> noPath = helper(dir, String.class, byte[].class, this);
        // Switching the transcode class to byte[] makes the same lookup throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> new DataCacheGenerator(noPath, this).startNext());

        // The fetcher here is this class, so the fetch stays open until the test completes it by
        // hand.
        SourceGenerator generator = new SourceGenerator(helper(dir, byte[].class, byte[].class, this), this);
        generator.startNext();
        // Keeps the source fetch's callback, because the cache read below overwrites fetch.
        DataCallback<? super byte[]> sourceFetch = fetch;
        // Completing the source fetch stores the bytes. The next startNext writes them and starts
        // a cache read, again through this class's fetcher.
        sourceFetch.onDataReady(new byte[] {1});
        assertTrue(generator.startNext());
        // Cancel reaches this class's fetcher through the cache generator.
        generator.sourceCacheGenerator.cancel();
        assertTrue(cancelled);
        // A failed cache read reports the cache generator's key as the attempted key.
        fetch.onLoadFailed(new Exception());
        assertEquals(generator.sourceCacheGenerator.cacheKey, attemptedKey);
        // Past the last loader the source fetch is stale: its data is dropped.
        assertFalse(generator.startNext());
        sourceFetch.onDataReady(new byte[] {1});
        // Still one reschedule, the one from the first onDataReady.
        assertEquals(1, reschedules);
    }

    /**
     * Keys the load by the path's bytes in the platform charset and uses this class as the
     * fetcher.
     */
    public LoadData<byte[]> buildLoadData(File file, int width, int height, Key options) {
        return new LoadData<>(digest -> digest.update(file.getPath().getBytes()), this);
    }

    /**
     * Only records the callback; nothing is fetched until a test calls it.
     */
    public void loadData(int priority, DataCallback<? super byte[]> callback) {
        fetch = callback;
    }

    public void cancel() {
        cancelled = true;
    }

    public Class<byte[]> getDataClass() {
        return byte[].class;
    }

    /**
     * LOCAL, so DATA treats this data as cacheable.
     */
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    /**
     * Records every argument the assertions need.
     */
    public void onDataFetcherReady(Key sourceKey, Object data, DataFetcher<?> fetcher, DataSource dataSource,
            Key attemptedKey) {
        readyKey = sourceKey;
        this.data = data;
        source = dataSource;
        this.attemptedKey = attemptedKey;
    }

    /**
     * Keeps only the attempted key; the exception is dropped.
     */
    public void onDataFetcherFailed(Key attemptedKey, Exception e, DataFetcher<?> fetcher, DataSource dataSource) {
        this.attemptedKey = attemptedKey;
    }

    public void reschedule() {
        reschedules++;
    }
}

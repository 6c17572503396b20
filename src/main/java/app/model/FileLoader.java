/*
 * Loads a File model's bytes synchronously. buildLoadData keys the load by the file path and
 * returns a fetcher that reads the whole file on the calling thread and reports LOCAL as its
 * source.
 */
package app.model;

import app.load.Key;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileLoader implements ModelLoader<File, byte[]> {

    @Override
    public LoadData<byte[]> buildLoadData(File file, int width, int height, Key options) {
        // The digest depends only on the path's UTF-8 bytes, so the same path always yields the
        // same cache file name, even though each call makes a fresh lambda object.
        Key key = digest -> digest.update(file.getPath().getBytes(StandardCharsets.UTF_8));
        return new LoadData<>(key, new DataFetcher<byte[]>() {
            @Override
            public void loadData(int priority, DataCallback<? super byte[]> callback) {
                try {
                    // The whole file is read at once, and the callback runs before loadData
                    // returns.
                    callback.onDataReady(Files.readAllBytes(file.toPath()));
                } catch (IOException e) {
                    // Read errors, such as a missing file, go to onLoadFailed instead of being
                    // thrown.
                    callback.onLoadFailed(e);
                }
            }

            // There is nothing to stop, because the read has already finished by the time loadData
            // returns.
            @Override
            public void cancel() {
            }

            @Override
            public Class<byte[]> getDataClass() {
                return byte[].class;
            }

            @Override
            public DataSource getDataSource() {
                return DataSource.LOCAL;
            }
        });
    }
}

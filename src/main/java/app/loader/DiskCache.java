/*
 * Stores byte arrays as files in one directory and finds them again by key. put creates the
 * directory on demand and replaces any earlier file for the same key. get answers null for a key
 * that was never written.
 */
package app.loader;

import app.load.Key;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Files in one directory, each named by the SHA-256 of its key. */
public class DiskCache {

    public final File directory;

    public DiskCache(File directory) {
        this.directory = directory;
    }

    public File get(Key key) {
        File file = fileFor(key);
        // Only existence is checked; the file is not read here.
        return file.exists() ? file : null;
    }

    public void put(Key key, byte[] data) {
        try {
            // Creates the directory and any missing parents; a directory that already exists is
            // left as it is.
            directory.mkdirs();
            Files.write(fileFor(key).toPath(), data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File fileFor(Key key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            key.updateDiskCacheKey(digest);
            // Signum 1 reads the digest as a positive number. toString(16) drops leading zeros, so
            // a name can be shorter than 64 hex digits.
            return new File(directory, new BigInteger(1, digest.digest()).toString(16));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}

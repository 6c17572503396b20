/*
 * Feeds a value's identity bytes into a digest; DiskCache names files from that digest.
 */
package app.load;

import java.security.MessageDigest;

public interface Key {

    void updateDiskCacheKey(MessageDigest messageDigest);
}

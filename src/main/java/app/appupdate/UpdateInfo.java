/*
 * Immutable result of an update check: the package, offered version, availability and install
 * codes, plus one pending intent per update type, chosen through UpdateOptions.
 */
package app.appupdate;

import android.app.PendingIntent;

public class UpdateInfo {

    public final String packageName;
    public final int availableVersionCode;
    public final int updateAvailability;
    public final int installStatus;
    public final PendingIntent[] intents;

    public UpdateInfo(String packageName, int availableVersionCode, int updateAvailability, int installStatus,
            PendingIntent... intents) {
        this.packageName = packageName;
        this.availableVersionCode = availableVersionCode;
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
        this.intents = intents;
    }

    /**
     * The options' type is used as an index into intents. A type at or past the array length
     * yields null; with one intent, type 1 gives null. A negative type throws
     * ArrayIndexOutOfBoundsException.
     */
    public PendingIntent pendingIntentFor(UpdateOptions options) {
        return options.appUpdateType < intents.length ? intents[options.appUpdateType] : null;
    }

}

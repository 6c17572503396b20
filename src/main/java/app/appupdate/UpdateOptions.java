/*
 * Wraps one update type, which UpdateInfo.pendingIntentFor uses as an index; instances come only
 * from forType.
 */
package app.appupdate;

public class UpdateOptions {

    public final int appUpdateType;

    private UpdateOptions(int appUpdateType) {
        this.appUpdateType = appUpdateType;
    }

    public static UpdateOptions forType(int appUpdateType) {
        return new UpdateOptions(appUpdateType);
    }

}

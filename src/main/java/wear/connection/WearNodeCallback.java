/*
 * The three outcomes a Wear-node lookup can report to its caller.
 */
package wear.connection;

public interface WearNodeCallback {
    void onDevicesFound();

    void onFailure();

    void onNoDevices();
}

// Stand-in for the reward-ad module's state callback.
package cabbage.ad.report;

public interface CabbageADCallback {
    void callback(String state);
}

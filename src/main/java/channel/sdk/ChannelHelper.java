/*
 * Fetches the device's OAID through the oaid library and stores it in CabbageSDKAPP's static id
 * fields, then hands a text summary to the AppIdsUpdater given to the constructor. On success the
 * OAID is stored and VAID and AAID are cleared, and on error all three are cleared. When OAID is
 * not supported, nothing is stored and the listener is never called.
 */
package channel.sdk;

import android.content.Context;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.belvino.cabbagesdk.base.CabbageSDKAPP;

import jedi.cabbagesdk.module.ChannelApplication;

public class ChannelHelper {

    public ChannelHelper(AppIdsUpdater updater) {
        _listener = updater;
    }

    /**
     * DeviceIdentifier is registered with the application object before the query. The result is
     * delivered later through the IGetter callbacks.
     */
    public void getDeviceIds(Context context) {
        DeviceIdentifier.register(ChannelApplication.getApplication());

        if (DeviceID.supportedOAID(context)) {
            DeviceID.getOAID(context, new IGetter() {
                @Override
                public void onOAIDGetComplete(String result) {
                    CabbageSDKAPP.oaid = result;
                    CabbageSDKAPP.vaid = "";
                    CabbageSDKAPP.aaid = "";

                    // The summary puts support, OAID, VAID and AAID on separate lines, for example
                    // "support: true\nOAID: abc\nVAID: \nAAID: \n".
                    String msg = "support: " + true + "\nOAID: " + result + "\nVAID: " + CabbageSDKAPP.vaid + "\nAAID: " + CabbageSDKAPP.aaid + "\n";
                    if (_listener != null) {
                        _listener.OnIdsAvalid(msg);
                    }
                }

                @Override
                public void onOAIDGetError(Exception error) {
                    CabbageSDKAPP.oaid = "";
                    CabbageSDKAPP.vaid = "";
                    CabbageSDKAPP.aaid = "";

                    String msg = "support: " + false + "\nOAID: " + CabbageSDKAPP.oaid + "\nVAID: " + CabbageSDKAPP.vaid + "\nAAID: " + CabbageSDKAPP.aaid + "\n";
                    if (_listener != null) {
                        _listener.OnIdsAvalid(msg);
                    }
                }
            });
        }
    }

    /**
     * May be null, in which case the ids are still stored but nobody is notified.
     */
    private AppIdsUpdater _listener;

    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}

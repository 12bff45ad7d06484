// Stand-in for the reward-ad module's state names.
package cabbage.ad.report;

public class CabbageADState {
    public static final String AD_INIT_SUCCESS = "init_success";
    public static final String AD_LOAD_SUCCESS = "load_success";
    public static final String AD_LOAD_FAIL = "load_fail";
    public static final String AD_VIDEO_ERROR = "video_error";
    public static final String AD_DISPLAY = "display";
    public static final String AD_CLOSE = "close";
    public static final String AD_REWARD = "reward";
}

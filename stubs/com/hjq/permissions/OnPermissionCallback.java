// Stand-in for the permission library's result callback.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * The granted permissions; all is true when every requested one was granted.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The denied permissions; never is true when none of them may be asked for again with a
     * rationale.
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

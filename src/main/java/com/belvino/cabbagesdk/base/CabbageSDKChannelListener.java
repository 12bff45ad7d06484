/*
 * Defines a callback interface in which every method has a default body, so an implementer
 * overrides only the hooks it needs. Unless overridden, the hooks do nothing.
 */
package com.belvino.cabbagesdk.base;

import android.database.Cursor;
import android.os.Bundle;

public interface CabbageSDKChannelListener {

    default void orderComplete(Bundle bundle) {

    }

    /**
     * The default returns null, so callers must handle a null Cursor.
     */
    default Cursor getTrackId(String url) {

        return null;
    }

    /**
     * 客服相关
     */
    default void huchiCustomerServer(String userId, String userName, String channelOpenId, String serverId, String serverName,
                                     String gameId, String roleId, String roleName, String roleLevel, String gamePartyName) {

    }

    /**
     * 显示绑定及切换
     */
    default void showBindOrSwitch() {

    }

    /**
     * 更新游戏
     */
    default void updateGame() {

    }

    default void setContinueToken() {


    }

    /**
     * 问卷调查
     */
    default void showQuestionnaire(String questionnaireId, String param) {
    }

    /**
     * 获取已消耗的商品
     */
    default void getConsumeGoods(Bundle bundle) {
    }
}

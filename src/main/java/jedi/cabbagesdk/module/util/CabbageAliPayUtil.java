/*
 * Groups static Alipay setup and payment calls; neither does any work, and aliPay returns null.
 */
package jedi.cabbagesdk.module.util;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class CabbageAliPayUtil {

	/**
	 * 支付宝支付初始化（当前为空实现）
	 */
	public static void aliPayRegister(Context context, String aliRsaPrivate) {
	}

	/**
	 * 支付宝支付（当前为空实现，返回 null）
	 */
	public static Map<String, String> aliPay(Activity activity, String orderInfo) {
		// Callers must handle a null result, because no payment result map is produced.
		return null;
	}
}

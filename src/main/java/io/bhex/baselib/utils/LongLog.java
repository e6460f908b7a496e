/*
 * Splits a long message into consecutive logcat error lines, each at most 2001 minus the tag
 * length characters.
 */
package io.bhex.baselib.utils;

import android.util.Log;

public class LongLog {
	public static String TAG = "-----LongLog-----";

	public static void loge(String tag, String msg) { // 信息太长,分段打印
		int max_str_length = 2001 - tag.length();
		while (msg.length() > max_str_length) { // 长度切割
			Log.e(tag, msg.substring(0, max_str_length));
			msg = msg.substring(max_str_length);
		}
		// 剩余部分
		Log.e(tag, msg); // 最后剩余的长度
	}
}

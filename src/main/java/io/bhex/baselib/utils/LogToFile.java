/*
 * Appends timestamped log lines to one file per day under the app's storage, as a file-backed
 * counterpart to android.util.Log. init must run first because it sets the shared static logPath.
 * Until then every write only reports an error to logcat and returns. The five level methods v, d,
 * i, w and e each pass a one-letter level to writeToFile. writeToFile builds the line, creates the
 * folder if needed and appends to the file for the current date.
 */
package io.bhex.baselib.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  * <p>
 *  *     Log统一管理类
 *  * </p>
 *  *
 *
 */
public class LogToFile{

	private static String TAG = "LogToFile";

	private static final char VERBOSE = 'v';

	private static final char DEBUG = 'd';

	private static final char INFO = 'i';

	private static final char WARN = 'w';

	private static final char ERROR = 'e';

	/**
	 * Directory for the log files, set by init. While it is null, writeToFile drops the message.
	 */
	private static String logPath = null;

	/**
	 * Timestamp at the start of each line. dateFormat below formats the same clock as a date only
	 * and picks the file, so each line goes into the file of the day it was written.
	 */
	private static SimpleDateFormat dateFormatOfLog = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss", Locale.CHINA);

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	/**
	 * Prefers app-specific external storage. getExternalFilesDir returns null when that storage is
	 * not available, and the internal files directory is then used instead.
	 */
	private static String getFilePath(Context context) {
		File file;
		if (null != (file = context.getExternalFilesDir(null))) {
			return file.getPath();
		}
		return context.getFilesDir().getPath();
	}

	public static void init(Context context) {
		logPath = getFilePath(context) + "/BHLogs";
	}

	public static void v(String tag, String message) {
		writeToFile(VERBOSE, tag, message);
	}

	public static void d(String tag, String message) {
		writeToFile(DEBUG, tag, message);
	}

	public static void i(String tag, String message) {
		writeToFile(INFO, tag, message);
	}

	public static void w(String tag, String message) {
		writeToFile(WARN, tag, message);
	}

	public static void e(String tag, String message) {
		writeToFile(ERROR, tag, message);
	}

	private static void writeToFile(char type, String tag, String message)
	{
		if (null == logPath) {
			Log.e(TAG, "logPath == null ，未初始化LogToFile");
			return;
		}
		// One file per day, named from dateFormat, so a new file begins when the date changes.
		String fileName = logPath + "/log_" + dateFormat.format(new Date()) + ".log";
		Date now = new Date();
		// Line layout: formatted time, epoch milliseconds, level letter, tag, message, newline.
		String log = dateFormatOfLog.format(now) + " " + now.getTime() + " " + type + " " + tag + " " + message + "\n";

		File dir = new File(logPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream fos = null;
		BufferedWriter bw = null;
		try {
			fos = new FileOutputStream(fileName, true);// 这里的第二个参数代表追加还是覆盖，true为追加，false为覆盖
			bw = new BufferedWriter(new OutputStreamWriter(fos));
			bw.write(log);
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			// Closing the BufferedWriter flushes its buffered text into the stream. Without this
			// step the line may never reach the file.
			if (bw != null) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}

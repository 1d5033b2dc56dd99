/*
 * Sends debug and error messages to SLF4J under the name of the class that called MyLog, and
 * builds paths and names for log files. Each d and e call first resets the shared static logger,
 * then logs through it; synchronized keeps another thread from swapping the logger between those
 * two steps.
 */
package com.draremex.sifaapplication.utils;

import android.os.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyLog {
	private static Logger logger;

	public static synchronized void d(String msg) {
		initLog();
		logger.debug(msg);
	}

	private static void initLog() {
		// Frame 0 is initLog, frame 1 the d or e method, frame 2 its caller, so calling initLog
		// from anywhere else would name the wrong class.
		logger = LoggerFactory.getLogger(new Exception().getStackTrace()[2]
				.getClassName());
	}

	public static synchronized void d(String msg, Throwable t) {
		initLog();
		logger.debug(msg, t);
	}

	public static synchronized void d(String format, Object arg) {
		initLog();
		logger.debug(format, arg);
	}

	public static synchronized void d(String format, Object... argArray) {
		initLog();
		logger.debug(format, argArray);
	}

	public static synchronized void e(String msg) {
		initLog();
		logger.error(msg);
	}

	public static synchronized void e(String msg, Throwable t) {
		initLog();
		logger.error(msg, t);
	}

	public static synchronized void e(String format, Object arg) {
		initLog();
		logger.error(format, arg);
	}

	public static synchronized void e(String format, Object... argArray) {
		initLog();
		logger.error(format, argArray);
	}

	/**
	 * 获取log日志路径
	 * 
	 * @return
	 */
	public static String getLogFile() {
		// A fixed file under the external storage root, not in app-private storage.
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/draremex3/log.dat";
	}

	/**
	 * 获得上传到服务器时的日志名
	 * 
	 * @param name
	 * @param tag
	 * @return
	 */
	public static String getRemoteFilename(String name, String tag) {
		return name + "-" + TimeUtils.getFormatDateTime() + "-" + tag + ".zip";
	}

	/**
	 * 获得上传到服务器的路径
	 * 
	 * @param name
	 * @return
	 */
	public static String getRemotePath(String name) {
		return "draremexLog/" + name + "/";
	}
}

/*
 * Formats epoch-millisecond timestamps and second counts into display strings for chat and voice
 * UI. The timestamp methods share four static SimpleDateFormat instances, which use the default
 * locale and time zone. The relative-time methods compare against System.currentTimeMillis() at
 * the moment of the call, so the same input can give different text later. The second-count
 * methods do plain integer arithmetic.
 */
package com.aldanix.shachengguaji.yunvasdk;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	private static SimpleDateFormat df = new SimpleDateFormat("MM-dd HH:mm");

	private static SimpleDateFormat hsdf = new SimpleDateFormat("HH:mm");

	private static SimpleDateFormat sdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm");

	// 日期格式化
	public static String getDateTimeStr(long timemillis) {
		return sdf.format(new Date(timemillis));
	}

	// 时间格式化（返回数字化字符串）
	public static String getTimeStr(long timemillis) {
		String str = "";
		long now = System.currentTimeMillis();
		// A timestamp in the future gives a negative gap, which falls into the first branch and
		// shows "刚刚".
		long gap = now - timemillis;
		if (gap < 60 * 1000) {
			str = "刚刚";
		} else if (gap < 60 * 60 * 1000) {
			// Integer division truncates: a gap of 5,400,000 ms (90 minutes) fails this test and
			// reaches the hour branch, where 5,400,000 / 3,600,000 gives "1小时前".
			str = gap / (60 * 1000) + "分钟前";
		} else if (gap < 24 * 60 * 60 * 1000) {
			str = gap / (60 * 60 * 1000) + "小时前";
		} else if (gap < 7 * 24 * 60 * 60 * 1000) {
			str = gap / (24 * 60 * 60 * 1000) + "天前";
		} else {
			str = dateFormat.format(new Date(timemillis));
		}
		return str;
	}

	// 时间格式化
	public static String getDateStr(long timemillis) {
		return dateFormat.format(new Date(timemillis));
	}

	// 时间格式化
	public static String getMsgTimeStr(long timemillis) {
		String str = "";
		long now = System.currentTimeMillis();
		long gap = now - timemillis;
		// This is a rolling 24-hour window, not a calendar day, so a message from 23 hours ago
		// shows only HH:mm even if it was sent yesterday.
		if (gap < 24 * 60 * 60 * 1000) {
			str = hsdf.format(new Date(timemillis));
		} else {
			str = df.format(new Date(timemillis));
		}
		return str;
	}

	public static String getUpdateTime() {
		return df.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 将秒数转换成时间字符串
	 */
	public static String getTimeValueStr(int time) {
		// Example: 3725 seconds gives second 5, time 62 minutes, hour 1, minu 2, which formats as
		// "1:02:05".
		int second = time % 60;
		time /= 60;
		int hour = time / 60;
		// Example with 90000 seconds: second 0, time 1500 minutes, hour 25, day 1; the day branch
		// then makes hour 1 and minu 0, giving "1天 1:00:00".
		int day = hour / 24;
		String secondStr;
		if (second < 10) {
			secondStr = "0" + second;
		} else {
			secondStr = "" + second;
		}
		if (day > 0) {
			hour = hour % 24;
			int minu = time % 60;
			String minuStr;
			if (minu < 10) {
				minuStr = "0" + minu;
			} else {
				minuStr = "" + minu;
			}
			return day + "天 " + hour + ":" + minuStr + ":" + secondStr;
		} else if (hour > 0) {
			int minu = time % 60;
			String minuStr;
			if (minu < 10) {
				minuStr = "0" + minu;
			} else {
				minuStr = "" + minu;
			}
			return hour + ":" + minuStr + ":" + secondStr;
		} else {
			String minuStr;
			// Under an hour, time already holds the whole minutes, so 125 seconds gives "02:05".
			if (time < 10) {
				minuStr = "0" + time;
			} else {
				minuStr = "" + time;
			}
			return minuStr + ":" + secondStr;
		}
	}

	/**
	 * 语音持续显示时间
	 * 
	 * @param vduration 秒数
	 * @return  <br>
	 * 超过60秒，格式为 1'35" <br>
	 * 不超过60秒，格式为 35"
	 */
	public static String getVoiceDurationString(int vduration) {
		String durationString = "";
		// Example: 95 gives 95/60 = 1 and 95%60 = 35, which formats as 1'35".
		if (vduration > 60) {
			durationString = (vduration / 60) % 60 + "'" + vduration % 60
					+ "\"";
		} else if (vduration == 60) {
			durationString = "60\"";
		} else {
			// For values from 0 to 59 both quotients are 0, so 35 gives 35".
			if (vduration / (60 * 60) == 0 && (vduration / 60) % 60 == 0) {
				durationString = vduration % 60 + "\"";
			}
		}
		return durationString;
	}
}

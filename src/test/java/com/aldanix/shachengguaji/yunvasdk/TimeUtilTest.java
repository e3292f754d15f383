/*
 * Checks TimeUtil's date, relative-time, message-time, clock and voice-duration strings. Values
 * that depend on now are built with SimpleDateFormat in the default time zone.
 */
package com.aldanix.shachengguaji.yunvasdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class TimeUtilTest {
	private static final long MINUTE = 60 * 1000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

	private static String ago(long millis) {
		return TimeUtil.getTimeStr(System.currentTimeMillis() - millis);
	}

	@Test
	public void datesAreFormatted() {
		long t = new Calendar.Builder().setDate(2026, Calendar.DECEMBER, 18).setTimeOfDay(9, 5, 0).build()
				.getTimeInMillis();
		assertEquals("2026-12-18 09:05", TimeUtil.getDateTimeStr(t));
		assertEquals("2026-12-18", TimeUtil.getDateStr(t));
		assertTrue(TimeUtil.getUpdateTime().matches("\\d\\d-\\d\\d \\d\\d:\\d\\d"));
	}

	@Test
	public void relativeTimeHasFourRangesThenTheDate() {
		assertEquals("刚刚", ago(30 * 1000));
		// A time 10 minutes in the future still falls in the first range.
		assertEquals("刚刚", ago(-10 * MINUTE));
		// One second past each boundary keeps the expected count stable while the test runs: 5
		// minutes and 1 second reads as 5 minutes.
		assertEquals("5分钟前", ago(5 * MINUTE + 1000));
		assertEquals("3小时前", ago(3 * HOUR + 1000));
		assertEquals("2天前", ago(2 * DAY + 1000));
		// Eight days back is past the day range, so the date is shown.
		long old = System.currentTimeMillis() - 8 * DAY;
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(old)), TimeUtil.getTimeStr(old));
	}

	@Test
	public void messageTimeShowsTheDayOnlyPastTwentyFourHours() {
		long recent = System.currentTimeMillis() - 23 * HOUR, older = System.currentTimeMillis() - 25 * HOUR;
		assertEquals(new SimpleDateFormat("HH:mm").format(new Date(recent)), TimeUtil.getMsgTimeStr(recent));
		assertEquals(new SimpleDateFormat("MM-dd HH:mm").format(new Date(older)), TimeUtil.getMsgTimeStr(older));
	}

	@Test
	public void secondsBecomeAClock() {
		assertEquals("02:05", TimeUtil.getTimeValueStr(125));
		assertEquals("1:02:05", TimeUtil.getTimeValueStr(3725));
		// 90061 seconds is 1 day plus 3661 seconds, giving 1 day and 1:01:01. Hours are unpadded,
		// and minutes and seconds use two digits.
		assertEquals("1天 1:01:01", TimeUtil.getTimeValueStr(90061));
	}

	@Test
	public void voiceDurationTurnsToMinutesPastSixty() {
		assertEquals("35\"", TimeUtil.getVoiceDurationString(35));
		// 60 seconds still shows as seconds. Above 60 it switches to minutes and seconds, so 95
		// gives 1'35".
		assertEquals("60\"", TimeUtil.getVoiceDurationString(60));
		assertEquals("1'35\"", TimeUtil.getVoiceDurationString(95));
	}
}

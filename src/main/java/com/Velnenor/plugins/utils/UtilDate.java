package com.Velnenor.plugins.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

/**
 * Date helpers in the device's time zone. All times are epoch milliseconds.
 */
public class UtilDate {

	/**
	 * @return today's hour:minute:second in epoch milliseconds (not seconds)
	 */
	public static long getCalendarTimes(int hour, int minute, int second) {
		ZoneId zone = ZoneId.systemDefault();
		return LocalDate.now(zone).atTime(LocalTime.of(hour, minute, second)).atZone(zone).toInstant().toEpochMilli();
	}

	/**
	 * The time elapsed from startMs (epoch milliseconds) until now. type 1 gives the number of
	 * calendar days between the two dates (0 on the same day); other types give milliseconds.
	 */
	public static long timestampToTime(long startMs, int type) {
		if (type == 1) {
			ZoneId zone = ZoneId.systemDefault();
			return ChronoUnit.DAYS.between(Instant.ofEpochMilli(startMs).atZone(zone).toLocalDate(), LocalDate.now(zone));
		}
		return System.currentTimeMillis() - startMs;
	}
}

/*
 * Builds lists of consecutive days starting from now, either as Date objects or as short month,
 * day and weekday labels, and parses "yyyy-MM-dd HH:mm" strings into dates.
 */
package com.cyleza.agent.tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarUtil {

	public static List getAnyDateString(int num) {
		List dateStrList = new ArrayList();
		Date date = new Date();
		Calendar cd = Calendar.getInstance();
		cd.setTime(date);
		// Today is always added first, so num = 2 gives three entries, and a zero or negative num
		// gives only today.
		dateStrList.add(new SimpleDateFormat("M月d日 EE").format(date));
		for (int i = 0; i < num; i++) {
			cd.add(Calendar.DATE, 1);// 增加一天
			Date tomorrow = cd.getTime();
			String tmp = new SimpleDateFormat("M月d日 EE").format(tomorrow);
			dateStrList.add(tmp);
		}
		return dateStrList;

	}

	public static List<Date> getAnyDate(int num) {
		List<Date> dateList = new ArrayList<Date>();
		Date date = new Date();
		Calendar cd = Calendar.getInstance();
		cd.setTime(date);
		dateList.add(date);
		for (int i = 0; i < num; i++) {
			cd.add(Calendar.DATE, 1);// 增加一天
			Date tomorrow = cd.getTime();
			dateList.add(tomorrow);

		}
		return dateList;

	}
	public static Date str2Date(String timer) {
		try {
			// Input must match "yyyy-MM-dd HH:mm", for example "2020-01-05 08:30"; anything else
			// is caught and the method returns null.
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(timer);


			return date;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}

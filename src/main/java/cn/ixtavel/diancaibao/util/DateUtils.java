/*
 * Formats the current time and shortens order timestamps laid out as yyyy-MM-dd HH:mm:ss, working
 * on character positions rather than parsing. Each call builds its own SimpleDateFormat, so no
 * formatter is shared between threads.
 */
package cn.ixtavel.diancaibao.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	public static String getNowDateTime() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(System.currentTimeMillis());
	}

	public static String getTodayDate() {

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(System.currentTimeMillis());
		String todayDate = df.format(date);
		return todayDate;

	}

	public static String formatOrderTime(String orderTime) {

		String orderdate = "";
		String orderTime_h = "";
		String orderTime_m = "";
		String today = DateUtils.getTodayDate();

		// Strings of 10 characters or fewer give "". Otherwise an order from today shows only
		// HH:mm, and an older one shows MM-dd HH:mm; both branches keep the two-digit month and
		// day.
		if (orderTime.length() > 10) {
			if (orderTime.substring(5, 6).equals("0")) {
				orderTime_m = "0" + orderTime.substring(6, 7);
			} else {
				orderTime_m = orderTime.substring(5, 7);
			}
			if (orderTime.substring(8, 9).equals("0")) {
				orderTime_h = "0" + orderTime.substring(9, 10);
			} else {
				orderTime_h = orderTime.substring(8, 10);
			}

			String time = orderTime.substring(11, 16);

			String orderDate = orderTime.substring(0, 10);

			orderdate = orderDate.equals(today) ? time : (orderTime_m + "-"
					+ orderTime_h + " " + time);
		}

		return orderdate;
	}

	public static String truncateDateTime(String datetime){
		// Null, or anything shorter than 16 characters, gives "".
		if(datetime == null){
			return "";
		}else if(datetime.length() >= 16){
			return datetime.substring(0, 16);// yyyy-mm-dd HH:mm
		}else{
			return "";
		}
	}
}

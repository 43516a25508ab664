/*
 * Formats a duration in milliseconds, or in nanoseconds through formatNano, as h:mm:ss.mmm,
 * leaving out leading hour and minute fields that are zero.
 */
package com.valsavo.cube.util;

public class TimeFormat {
	final static int SECOND = 1000;
	final static int MINUTE = SECOND * 60;
	final static int HOUR = MINUTE * 60;
	
	public static String formatNano(long time) {
		return format(time/1000000L);
	}
	
	public static String format(long time) {
		long lTime = time;
		String ret = "";
		String h = "";
		String m = "";
		String s = "";
		
		if (lTime >= HOUR) {
			h = (lTime / HOUR) + "";
			lTime = lTime % HOUR;
		}

		if (lTime >= MINUTE) {
			m = (lTime / MINUTE) + "";
			lTime = lTime % MINUTE;
		}

		if (lTime >= SECOND) {
			s = (lTime / SECOND) + "";
			lTime = lTime % SECOND;
		}
		
		ret = h;
		if (ret.length() > 0) {
			ret += ":";
			m = fill(m,2);
			s = fill(s,2);
		}
		
		ret += m;
		if (ret.length() > 0) {
			ret += ":";
			s = fill(s,2);
		} 
		
		ret += s;
		
		// Example: 3723004 ms gives 1:02:03.004, and 500 ms gives .500, since empty leading fields
		// add nothing.
		String t = fill(lTime + "", 3);
		ret += "." + t;
		
		return ret;
	}
	
	private static String fill(String num, int len) {
		String lNum = num;
		while (lNum.length() < len) {
			lNum = "0" + lNum;
		}
		return lNum;
	}
	

}

/*
 * Checks that TimeFormat.format turns milliseconds into h:mm:ss.mmm, leaving out zero leading
 * units and zero-padding each unit after the first, and that formatNano takes nanoseconds. For
 * example, 3725004 ms is 1 h, 2 min, 5 s and 4 ms, giving "1:02:05.004".
 */
package com.valsavo.cube.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatTest {

	@Test
	public void leavesOffZeroLeadingUnits() {
		assertEquals(".000", TimeFormat.format(0));
		assertEquals(".250", TimeFormat.format(250));
		assertEquals("5.004", TimeFormat.format(5004));
		assertEquals("1.500", TimeFormat.formatNano(1500000000L));
	}

	@Test
	public void padsUnitsAfterTheFirst() {
		assertEquals("1:02:05.004", TimeFormat.format(3725004));
		assertEquals("1:00:00.000", TimeFormat.format(3600000));
		assertEquals("12:05.040", TimeFormat.format(725040));
	}
}

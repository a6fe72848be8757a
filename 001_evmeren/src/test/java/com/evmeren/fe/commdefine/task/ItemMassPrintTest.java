/*
 * Captures what ItemMassTest.main prints to standard output and checks that the item tree comes
 * out one item per line, in depth-first order, with leading spaces showing the depth.
 */
package com.evmeren.fe.commdefine.task;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ItemMassPrintTest {

	@Test
	public void printsTheItemTreeDepthFirst() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush and UTF-8 here match the decoding below, and the finally block restores the
		// console even when main throws.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			ItemMassTest.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = buf.toString("UTF-8").split("\\R");
		// The lines are joined with '|' so one string holds them all; for example, 2010-2-1 has
		// two leading spaces as a child of 2010-2, which has one.
		assertEquals("1010| 2010-1| 2010-2|  2010-2-1| 2010-3| 2020-1| 2020-2| 2020-3", String.join("|", lines));
	}
}

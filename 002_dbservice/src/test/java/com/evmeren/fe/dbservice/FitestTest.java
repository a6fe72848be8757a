/*
 * Clears the database and save folder first; waitForRows needs exactly five rows within 30 s, and
 * every row must read ERC1, 1, 2, 3, 4 with DATA5 null.
 */
package com.evmeren.fe.dbservice;

import static com.evmeren.fe.dbservice.DbTestSupport.waitForRows;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * fitest starts the service itself and stores its five test events.
 */
public class FitestTest {

	@Test
	public void fitestStoresFiveEvents() throws Exception {
		DbTestSupport.freshDatabase();
		fitest.main(new String[0]);
		for (Object[] event : waitForRows("SELECT EVENT_NO, DATA1, DATA2, DATA3, DATA4, DATA5 FROM E_TMNL_EVENT", 5, 30)) {
			assertEquals(Arrays.asList("ERC1", "1", "2", "3", "4", null), Arrays.asList(event));
		}
	}
}

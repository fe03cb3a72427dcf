/*
 * Checks three things: ExecutionContext keeps a separate context per thread, createContext leaves
 * an existing one in place, and clearing it lets the next getContext start an empty one.
 */
package com.core.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class ExecutionContextTest {

	@After
	public void resetContext() {
		// Clears this thread's context after each test, so a username or user id set here cannot
		// leak into the next test.
		ExecutionContext.setContext(null);
	}

	@Test
	public void valuesStayOnTheirThread() throws Exception {
		ExecutionContext.getContext().setUsername("demo");
		final String[] seen = new String[1];
		Thread other = new Thread() {
			public void run() {
				seen[0] = ExecutionContext.getContext().getUsername();
			}
		};
		other.start();
		other.join();
		// The other thread saw null, which shows the username set on this thread stays on this
		// thread.
		assertNull(seen[0]);
		assertEquals("demo", ExecutionContext.getContext().getUsername());
	}

	@Test
	public void createContextKeepsAnExistingOneAndNullStartsFresh() {
		ExecutionContext.setContext(null);
		assertFalse(ExecutionContext.isExist());
		ExecutionContext.createContext();
		ExecutionContext context = ExecutionContext.getContext();
		context.setUserId(7L);
		ExecutionContext.createContext();
		assertSame(context, ExecutionContext.getContext());

		// After clearing, getContext hands back a new context with no user id, and isExist then
		// reports one present.
		ExecutionContext.setContext(null);
		assertNull(ExecutionContext.getContext().getUserId());
		assertTrue(ExecutionContext.isExist());
	}
}

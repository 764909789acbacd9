/*
 * Exercises the warning commands end to end: each scenario builds a StubServer over a temporary
 * plugins folder, sends slash commands as the console or a player, and compares the captured
 * output with the expected text. A restart within one test reuses the same folder, so saved
 * warnings carry over, while each test method starts empty.
 */
package me.rich26.sw;

import static org.junit.Assert.*;

import org.bukkit.StubServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class mainTest{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	StubServer start() throws Exception{
		return new StubServer(folder.getRoot(), "Steve", "Alex");
	}

	String run(StubServer server, String... commands){
		server.lines.clear();
		for(String command : commands){
			server.dispatch(server.CONSOLE, command);
		}
		return String.join("\n", server.lines);
	}

	@Test
	public void warnShowsHelp() throws Exception{
		StubServer server = start();
		assertTrue(run(server, "/w").endsWith("\n/wc [player] - Clear The Warning(s) Of A Player"));
		server.dispatch(server.getPlayer("Alex"), "/warn");
		// Lines were not cleared, so the eight help lines from /w come first and the refusal is
		// the ninth, at index 8.
		assertEquals("[Alex] You are not permitted to do this", server.lines.get(8));
	}

	@Test
	public void warnPlayerClimbsLadder() throws Exception{
		StubServer server = start();
		assertEquals("[Steve] [SuperWarn] spam chat ", run(server, "/wp steve spam chat"));
		assertEquals("Steve kicked: [SuperWarn] spam ", run(server, "/warnplayer Steve spam"));
		// The restart keeps the two saved warnings for Steve, so the next one gives a ban.
		server = start();
		assertEquals("Steve kicked: Banned for 1 hour!\nSteve banned", run(server, "/wp Steve spam"));
		// The ban is expected to lift after 72000 ticks, an hour at 20 ticks per second, so one
		// tick earlier only the kick and ban lines exist.
		server.tick(71999);
		assertEquals(2, server.lines.size());
		server.tick(1);
		assertEquals("Steve unbanned", server.lines.get(2));
		server = start();
		assertEquals("Warnings of Steve can't be cleared!\nSteve kicked: Banned Forever You shouldn't do that!\nSteve banned",
				run(server, "/wc Steve", "/wp Steve spam"));
		assertEquals("Use /warnplayer [player] [reason]\nCould not find player Bob", run(server, "/wp Alex", "/wp Bob spam"));
	}

	@Test
	public void warnClearRemovesWarnings() throws Exception{
		StubServer server = start();
		assertEquals("[Alex] [SuperWarn] spam \nWarning of Alex cleared!\nPlayer has no warnings!",
				run(server, "/wp Alex spam", "/wc alex", "/warnclear Alex"));
		// Output is ignored; this only saves two warnings for the restart below.
		run(server, "/wp Alex spam", "/wp Alex spam");
		server = start();
		assertEquals("Warnings of Alex cleared!\nPlayer has no warnings!\nUse /warnclear [player]", run(server, "/wc Alex", "/wc Alex", "/wc"));
	}
}

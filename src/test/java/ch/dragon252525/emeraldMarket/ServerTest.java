/*
 * Covers a whole server life, the loading of damaged data files, and the writeLog switch in
 * config.yml across two runs.
 */
package ch.dragon252525.emeraldMarket;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Enabling on the stand-in server, and the log.
 */
class ServerTest extends ConsoleTest {

	@Test
	void enablesGivesAndDisables() throws Exception {
		// The bare /em is answered with the version line, and stop disables the plug-in before the
		// run ends.
		String out = run("join Steve", "console /em give 5 Steve", "Steve /em", "stop");
		has(out, "[EmeraldMarket] enabled.",
				"[Metrics] EmeraldMarketBlocks: Shops=0 ATMs=0 CommandSigns=0",
				"[Metrics] Language: English=1",
				"[Metrics] StartBalance: 0=1",
				"[Steve] [EmeraldMarket] CONSOLE gave you 5 emeralds.",
				"[console] [EmeraldMarket] You've given 5 emeralds to Steve.",
				"[Steve] [EmeraldMarket] EmeraldMarket 3.8 by ExampleAuthor",
				"[EmeraldMarket] disabled.");
		has(read("config.yml"), "version: 3.8");
		has(read("language.yml"), "noPermission: You're not permitted to do this!");
		has(read("players/steve.player"), "balance: 5");
	}

	@Test
	void skipsBlockFilesThatDoNotParse() throws Exception {
		write("config.yml", "version: 3.8\n");
		// Each file lacks required data, or for the ATM list has coordinates that are not numbers.
		// Enabling must still finish and keep the valid ATM entry.
		write("commandSigns/bad.cmdsign", "face: EAST\n");
		write("shops/world/bad.shop", "owner: Steve\n");
		write("AtmList.dat", "world:\n- a,b,c\n- 5,64,5\n");
		String out = run("join Steve", "op Steve", "Steve /em list atm");
		has(out, "[EmeraldMarket] Failed loading of commandSigns/bad.", "[EmeraldMarket] enabled.", "[Steve] 1) world 5 64 5");
	}

	@Test
	void writesTheLogOnlyWhenAsked() throws Exception {
		run("join Steve", "console /em give 5 Steve");
		has(read("log/log.txt"), "] CONSOLE gave 5 emeralds to Steve.");

		// The second run reads the edited config. The take still lowers the balance from 5 to 3
		// but adds no line to the log.
		write("config.yml", read("config.yml").replace("writeLog: true", "writeLog: false"));
		run("console /em take 2 Steve");
		assertFalse(read("log/log.txt").contains("took"));
		assertTrue(read("players/steve.player").contains("balance: 3"));
	}
}

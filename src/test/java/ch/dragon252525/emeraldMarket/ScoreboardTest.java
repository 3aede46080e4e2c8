/*
 * Checks the emerald sidebar with two online players whose balances come from console gives: its
 * order, the per-player toggle, the config bounds and the update rate. Nothing is drawn before the
 * first tick, so each test ticks before it shows.
 */
package ch.dragon252525.emeraldMarket;

import org.junit.jupiter.api.Test;

/**
 * The scoreboard sidebar.
 */
class ScoreboardTest extends ConsoleTest {
	/** Steve with 30 and Alex with 80 online. */
	static final String[] TWO = {"join Steve", "join Alex", "console /em give 30 Steve", "console /em give 80 Alex",
			"perm Steve emeraldMarket.scoreboard"};

	/**
	 * An empty run writes the default config.yml. Its text must contain from exactly, because
	 * replace silently does nothing when it is absent.
	 */
	static void config(String from, String to) throws Exception {
		run();
		write("config.yml", read("config.yml").replace(from, to));
	}

	@Test
	void showsTheOnlinePlayersHighestFirst() throws Exception {
		String out = run(with(TWO, "show Steve", "tick 20", "show Steve", "show Alex"));
		has(out, "[show] Steve sidebar: none", "[show] Steve sidebar: EmeraldMarket: Alex=80, Steve=30",
				"[show] Alex sidebar: EmeraldMarket: Alex=80, Steve=30");
	}

	@Test
	void playersTurnItOffAndOn() throws Exception {
		String out = run(with(TWO, "tick 1", "Steve /em scoreboard", "show Steve", "tick 20", "show Steve", "show Alex"));
		has(out, "[Steve] [EmeraldMarket] You can no longer see the scoreboard.", "[show] Steve sidebar: EmeraldMarket: Alex=80",
				"[show] Steve sidebar: none", "[show] Alex sidebar: EmeraldMarket: Alex=80, Steve=30");
		// The second run starts with the sidebar off, so the toggle outlasts a restart, and the
		// sidebar comes back only after the command.
		out = run(with(TWO, "tick 20", "show Steve", "Steve /em scoreboard", "tick 20", "show Steve"));
		has(out, "[show] Steve sidebar: none", "[Steve] [EmeraldMarket] You can now see the scoreboard.",
				"[show] Steve sidebar: EmeraldMarket: Alex=");
	}

	@Test
	void quittingTakesTheLineOff() throws Exception {
		// The trailing newline proves that the entry of the player who quit is gone, not just
		// listed after.
		has(run(with(TWO, "tick 20", "quit Alex", "show Steve")), "[show] Steve sidebar: EmeraldMarket: Steve=30\n");
	}

	@Test
	void minEmeraldsBoundsTheList() throws Exception {
		config("min_emeralds: -1", "min_emeralds: 50");
		has(run(with(TWO, "tick 20", "show Steve")), "[show] Steve sidebar: EmeraldMarket: Alex=80\n");
	}

	@Test
	void maxEmeraldsBoundsTheList() throws Exception {
		config("max_emeralds: -1", "max_emeralds: 80");
		// A balance equal to max_emeralds is left out: at a bound of 80 only the 30 remains.
		has(run(with(TWO, "tick 20", "show Steve")), "[show] Steve sidebar: EmeraldMarket: Steve=30\n");
	}

	@Test
	void listLengthCutsTheList() throws Exception {
		config("list_length: 15", "list_length: 1");
		has(run(with(TWO, "tick 20", "show Steve")), "[show] Steve sidebar: EmeraldMarket: Alex=80\n");
	}

	@Test
	void updatesAtTheRate() throws Exception {
		config("updaterate_in_seconds: 1", "updaterate_in_seconds: 5");
		// At 20 ticks per second, 5 seconds is 100 ticks. The board drawn on the first tick still
		// shows 30 after 99 more, and 130 appears only on the next tick.
		String out = run(with(TWO, "tick 1", "console /em give 100 Steve", "tick 99", "show Steve", "tick 1", "show Steve"));
		has(out, "[show] Steve sidebar: EmeraldMarket: Alex=80, Steve=30", "[show] Steve sidebar: EmeraldMarket: Steve=130, Alex=80");
	}

	@Test
	void disabledShowsNothingAndQuitStillWorks() throws Exception {
		config("enabled: true", "enabled: false");
		String out = run(with(TWO, "tick 20", "show Steve", "Steve /em scoreboard", "quit Alex", "join Alex"));
		has(out, "[show] Steve sidebar: none", "[Steve] [EmeraldMarket] The Scoreboard isn't enabled.");
		// An exception from an event handler would print Could not pass, so quitting and joining
		// must still work while the board is off.
		hasNot(out, "Could not pass");
	}

	@Test
	void setlangAndReloadRestartIt() throws Exception {
		// The title follows the language, and after the reload the restarted board picks up the
		// new 130 balance.
		String out = run(with(TWO, "op Steve", "tick 20", "Steve /em setlang RU", "tick 20", "show Alex", "Steve /em reload",
				"console /em give 100 Steve", "tick 20", "show Alex"));
		has(out, "[show] Alex sidebar: ИзумрудМаркет: Alex=80, Steve=30", "[show] Alex sidebar: ИзумрудМаркет: Steve=130, Alex=80");
	}
}

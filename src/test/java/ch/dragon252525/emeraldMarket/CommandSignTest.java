/*
 * Checks command signs end to end: creation by command and a right-click on a sign block, the
 * charge taken from the bank account for each use, the three sign types, the saved .cmdsign file
 * and removal. SIGN is the shared setup: a console sign costing 5 that the second player may use.
 */
package ch.dragon252525.emeraldMarket;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * Command signs: creating, running and breaking them.
 */
class CommandSignTest extends ConsoleTest {
	/** A console sign at 1 64 1 that costs 5; Alex may use signs. */
	static final String[] SIGN = {"join Steve", "op Steve", "join Alex", "perm Alex emeraldMarket.open.sign",
			"block 1 64 1 WALL_SIGN EAST", "Steve /em create sign console 5 /say hi", "right Steve 1 64 1"};

	@Test
	void createsSignsOnSignsOnly() throws Exception {
		String out = run(with(SIGN, "block 2 64 1 STONE", "Steve /em create sign console 5 /say hi", "right Steve 2 64 1",
				"Steve /em create sign console 5 /say hi", "right Steve 1 64 1", "Steve /em create sign bad 5 /say hi",
				"Steve /em create sign op five /say hi", "Steve /em create sign op 5", "Steve /em create sign op -1 /say hi"));
		has(out, "[Steve] [EmeraldMarket] Created a CommandSign.", "[server] sign at world 1 64 1 facing EAST reads: [EM] |  |  | ",
				"[Steve] [EmeraldMarket] That's not a Sign!", "[Steve] [EmeraldMarket] That's already CommandSign.",
				"[Steve] [EmeraldMarket] You can't use negative numbers!");
		// The usage line is expected three times, for the unknown type, the price that is not a
		// number and the missing command; the negative price gets its own message instead.
		assertEquals(3, out.split("/em create sign <normal\\|op\\|console> <emeralds> <command>").length - 1);
		has(read("commandSigns/world,1,64,1.cmdsign"), "face: EAST", "type: CONSOLE", "command: say hi", "emeralds: 5", "material: WALL_SIGN");
	}

	@Test
	void runsTheCommandForThePrice() throws Exception {
		String out = run(with(SIGN, "join Bob", "right Bob 1 64 1", "console /em give 12 Alex", "right Alex 1 64 1",
				"right Alex 1 64 1", "right Alex 1 64 1"));
		has(out, "[Bob] [EmeraldMarket] You're not permitted to do this!",
				"[Alex] [EmeraldMarket] You don't have enough emeralds in your EmeraldBank-Account.");
		// With 12 emeralds and a price of 5, two uses succeed (12 to 7 to 2) and the third is
		// refused. So the command runs exactly twice and 2 remain.
		assertEquals(2, out.split("\\[server\\] CONSOLE ran: say hi").length - 1);
		has(read("players/alex.player"), "balance: 2");
		has(read("log/log.txt"), "Alex paid 5 emeralds for the command sign at world 1 64 1 (CONSOLE: say hi).");
	}

	@Test
	void opAndNormalSignsRunAsThePlayer() throws Exception {
		// The op sign lets the player run a give that the same player may not run by hand. The
		// normal sign runs the balance command only once the player holds its permission, and the
		// balance shown is the 5 the op sign gave.
		String out = run(with(SIGN, "block 2 64 1 SIGN_POST", "Steve /em create sign op 0 /em give 5 Alex", "right Steve 2 64 1",
				"block 3 64 1 SIGN_POST", "Steve /em create sign normal 0 /em balance", "right Steve 3 64 1",
				"right Alex 2 64 1", "Alex /em give 5 Alex", "perm Alex emeraldMarket.balance", "right Alex 3 64 1"));
		has(out, "[Alex] [EmeraldMarket] You've given 5 emeralds to Alex.", "[Alex] [EmeraldMarket] You're not permitted to do this!",
				"[Alex] [EmeraldMarket] Your account balance is 5 emeralds.");
	}

	@Test
	void outlastsARestartWithItsFirstLine() throws Exception {
		run(SIGN);
		String out = run("join Steve", "op Steve", "Steve /em list sign", "block 1 64 1 STONE", "Steve /em reload");
		has(out, "[server] sign at world 1 64 1 facing EAST reads: [EM] |  |  | ", "[Steve] 1) world 1 64 1");
		// The sign text is expected twice in this second run, on start and on the reload after the
		// block was replaced with stone, and the restored text keeps the first line.
		assertEquals(2, out.split("sign at world 1 64 1").length - 1);
	}

	@Test
	void breakingNeedsThePermission() throws Exception {
		String out = run(with(SIGN, "break Alex 1 64 1", "perm Alex emeraldMarket.destroy.sign", "break Alex 1 64 1"));
		has(out, "[Alex] [EmeraldMarket] You're not permitted to do this!", "[Alex] [EmeraldMarket] The CommandSign was destroyed.",
				"[server] Alex broke WALL_SIGN at 1 64 1");
		assertFalse(file("commandSigns/world,1,64,1.cmdsign").exists());
	}
}

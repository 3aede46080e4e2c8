/*
 * Drives a scripted server through the ATM lifecycle and checks the printed chat, the inventory
 * views and the files in the plug-in folder. ATM is the shared setup: an operator creates an ATM
 * by command and then right-clicks the diamond block, and a second player holds only the open
 * permission. Each test appends its own lines to that setup.
 */
package ch.dragon252525.emeraldMarket;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * ATMs: creating, paying in and out, and breaking them.
 */
class AtmTest extends ConsoleTest {
	/** Steve's ATM at 5 64 5; Alex may open it. */
	static final String[] ATM = {"join Steve", "op Steve", "join Alex", "perm Alex emeraldMarket.open.atm",
			"block 5 64 5 DIAMOND_BLOCK", "Steve /em create ATM", "right Steve 5 64 5"};

	@Test
	void createsAtmsOnDiamondBlocksOnly() throws Exception {
		// The stone click is refused, the diamond block is accepted, and a second create on the
		// same block is refused, so the list file holds exactly one entry.
		String out = run("join Steve", "op Steve", "block 5 64 5 DIAMOND_BLOCK", "block 6 64 5 STONE", "Steve /em create ATM",
				"right Steve 6 64 5", "Steve /em create ATM", "right Steve 5 64 5", "Steve /em create ATM", "right Steve 5 64 5");
		has(out, "[Steve] [EmeraldMarket] That's not a DiamondBlock!", "[Steve] [EmeraldMarket] Created an EmeraldMarket-ATM.",
				"[Steve] [EmeraldMarket] That's already an EmeraldMarket-ATM.");
		has(read("AtmList.dat"), "world:\n- 5,64,5\n");
	}

	@Test
	void opensWithPermissionAndGameMode() throws Exception {
		// A player without the open permission gets no view and no message at all, and adventure
		// mode is refused. After the switch to survival, a 70 balance shows as a stack of 64 with
		// the full 70 in the lore, so the stack size is capped.
		String out = run(with(ATM, "join Bob", "right Bob 5 64 5", "show Bob", "gamemode Alex ADVENTURE", "right Alex 5 64 5",
				"gamemode Alex SURVIVAL", "console /em give 70 Alex", "right Alex 5 64 5", "show Alex"));
		has(out, "[show] Bob inventory:", "[Alex] [EmeraldMarket] Nope this doesn't work! You can only trade in GameMode survival.",
				"[show] Alex view: ATM", "[show]   0: 64 x EMERALD \"Safe\" | 70 Emeralds");
		hasNot(out, "Bob view", "[Bob] [");
	}

	@Test
	void paysInAndOut() throws Exception {
		String out = run(with(ATM, "give Alex EMERALD 20", "right Alex 5 64 5", "click Alex 9 left", "show Alex",
				"click Alex 0 left", "show Alex", "click Alex 0 left"));
		has(out, "[show]   0: 20 x EMERALD \"Safe\" | 20 Emeralds", "[show]   0: 1 x EMERALD \"Safe\" | 0 Emeralds",
				"[show]   9: 20 x EMERALD");
		// Exactly one match means the show after the deposit no longer lists the 20 emeralds in
		// slot 9, and only the show after the payout does; at a zero balance the safe shows a
		// stack of 1.
		assertEquals(1, out.split("9: 20 x EMERALD\n").length - 1);
		has(read("players/alex.player"), "balance: 0");
		has(read("log/log.txt"), "Alex put 20 emeralds into the ATM.", "Alex took 20 emeralds from the ATM.");
	}

	@Test
	void paysOutAsFarAsThereIsRoom() throws Exception {
		// The account holds 100, but 2240 dirt is 35 full stacks, so only 4 emeralds fit onto the
		// stack of 60. The balance ends at 96 and slot 44 holds 64.
		String out = run(with(ATM, "console /em give 100 Alex", "give Alex DIRT 2240", "give Alex EMERALD 60", "give Alex STONE 10",
				"right Alex 5 64 5", "click Alex 0 left", "show Alex"));
		has(out, "[show]   0: 64 x EMERALD \"Safe\" | 96 Emeralds", "[show]   44: 64 x EMERALD");
	}

	@Test
	void outlastsRestartAndReload() throws Exception {
		run(ATM);
		String out = run("join Steve", "op Steve", "Steve /em reload", "Steve /em list atm", "join Alex",
				"perm Alex emeraldMarket.open.atm", "right Alex 5 64 5", "show Alex");
		has(out, "[Steve] 1) world 5 64 5", "[show] Alex view: ATM");
		// A single match shows that the reload did not list the ATM a second time.
		assertEquals(1, out.split("1\\) world").length - 1);
	}

	@Test
	void breakingNeedsThePermission() throws Exception {
		String out = run(with(ATM, "break Alex 5 64 5", "perm Alex emeraldMarket.destroy.atm", "break Alex 5 64 5"));
		has(out, "[Alex] [EmeraldMarket] You're not permitted to do this!", "[Alex] [EmeraldMarket] The EmeraldMarket-ATM was destroyed.");
		has(read("AtmList.dat"), "world: []");
	}
}

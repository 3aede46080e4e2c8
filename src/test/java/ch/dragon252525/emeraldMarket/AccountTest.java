/*
 * Each test drives a scripted session through ConsoleTest's run, whose lines join players, grant
 * permissions or op, place blocks, set held items and send commands as a player or the console.
 * Each test then checks the collected output lines and the saved files. Files written by one run
 * are read by the next run in the same test, which lets tests edit config.yml or language.yml
 * between runs.
 */
package ch.dragon252525.emeraldMarket;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The /em account and admin commands, and joining.
 */
class AccountTest extends ConsoleTest {

	@Test
	void bareEmAndHelpByPermission() throws Exception {
		// Steve has only emeraldMarket.balance, so the help lists the balance line while give and
		// create stay hidden.
		String out = run("join Steve", "perm Steve emeraldMarket.balance", "Steve /em", "Steve /em help");
		has(out, "[Steve] [EmeraldMarket] EmeraldMarket 3.8 by ExampleAuthor", "[Steve] [EmeraldMarket] /em help",
				"[Steve] /em balance View your account balance.");
		hasNot(out, "/em give", "/em create");
	}

	@Test
	void balanceOfOthersNeedsItsPermission() throws Exception {
		// Alex gets 7 from the console; Steve sees his own 0, but his look at Alex is refused
		// until balance.other is granted.
		String out = run("join Steve", "join Alex", "console /em give 7 Alex", "perm Steve emeraldMarket.balance",
				"Steve /em balance", "Steve /em balance Alex", "perm Steve emeraldMarket.balance.other",
				"Steve /em balance Alex");
		has(out, "[Steve] [EmeraldMarket] Your account balance is 0 emeralds.",
				"[Steve] [EmeraldMarket] You're not permitted to do this!",
				"[Steve] [EmeraldMarket] Alex has 7 emeralds on their account.");
	}

	@Test
	void giveAndTakeRefuseBadInput() throws Exception {
		// abc is no number, 0 gets the negative-numbers message, Nobody never joined, and taking
		// 30 of Steve's 20 is refused; Alex's take fails until he is op.
		String out = run("join Steve", "console /em give abc Steve", "console /em give 0 Steve",
				"console /em give 5 Nobody", "console /em give 20 Steve", "console /em take 30 Steve",
				"join Alex", "Alex /em take 5 Steve", "op Alex", "Alex /em take 5 Steve");
		has(out, "[console] [EmeraldMarket] You can only use numbers.",
				"[console] [EmeraldMarket] You can't use negative numbers!",
				"[console] [EmeraldMarket] Player Nobody wasn't found.",
				"[console] [EmeraldMarket] Steve has not enough emeralds on their EmeraldBank-Account.",
				"[Alex] [EmeraldMarket] You're not permitted to do this!",
				"[Steve] [EmeraldMarket] Alex took 5 emeralds from you.");
		// 20 given, the 30 take refused, 5 taken by Alex: 20 - 5 = 15.
		has(read("players/steve.player"), "balance: 15");
	}

	@Test
	void transferNeedsTheBalance() throws Exception {
		// Steve has 10: 11 is refused, 4 goes to Alex (Steve 6, Alex 4), taking 5 from Alex's 4 is
		// refused, then 3 moves from Alex to Steve.
		String out = run("join Steve", "join Alex", "op Steve", "console /em give 10 Steve",
				"Steve /em transfer 11 Alex", "Steve /em transfer 4 Alex",
				"Steve /em transferother 5 Alex Steve", "Steve /em transferother 3 Alex Steve");
		has(out, "[Steve] [EmeraldMarket] You don't have enough emeralds in your EmeraldBank-Account.",
				"[Alex] [EmeraldMarket] Steve has transfered 4 emeralds to your account.",
				"[Steve] [EmeraldMarket] There're not enoutgh emeralds on the EmeraldBank-Account of Alex.",
				"[Steve] You've transfered 3 emeralds from Alex to Steve.");
		// 6 + 3 = 9 for Steve and 4 - 3 = 1 for Alex.
		has(read("players/steve.player"), "balance: 9");
		has(read("players/alex.player"), "balance: 1");
	}

	@Test
	void toptenListsTheTenRichest() throws Exception {
		StringBuilder lines = new StringBuilder("join Steve\nop Steve\n");
		for (int i = 1; i <= 12; i++) {
			// P1 to P12 get 10 to 120 emeralds, so the ten richest are P12 down to P3, listed
			// lower-cased.
			lines.append("join P").append(i).append("\nconsole /em give ").append(i * 10).append(" P").append(i).append('\n');
		}
		String out = run(lines + "Steve /em topten");
		has(out, "[Steve] 1. p12: 120", "[Steve] 2. p11: 110", "[Steve] 10. p3: 30");
		// P2 at 20 and P1 at 10 are past tenth place, and no eleventh line appears.
		hasNot(out, "11. ", ": 20\n");
	}

	@Test
	void listsBlocksByKindAndOwner() throws Exception {
		// One block of each kind at x 1 to 4: shop, private shop, ATM and a sign.
		String out = run("join Steve", "op Steve", "block 1 1 1 EMERALD_BLOCK", "block 2 1 1 EMERALD_BLOCK",
				"block 3 1 1 DIAMOND_BLOCK", "block 4 1 1 WALL_SIGN", "Steve /em create shop", "right Steve 1 1 1",
				"Steve /em create private", "right Steve 2 1 1", "Steve /em create ATM", "right Steve 3 1 1",
				"Steve /em create sign normal 1 /spawn", "right Steve 4 1 1",
				"Steve /em list atm", "Steve /em list sign", "Steve /em list shop steve", "Steve /em list private Steve",
				"Steve /em list shop Alex", "Steve /em list shop", "Steve /em list");
		has(out, "[Steve] 1) world 3 1 1", "[Steve] 1) world 4 1 1", "[Steve] 1) world 1 1 1", "[Steve] 1) world 2 1 1",
				"[Steve] [EmeraldMarket] /em list shop <owner>", "[Steve] [EmeraldMarket] /em list <atm|shop|private|sign>");
		// Exactly four numbered entries, one each for atm, sign, shop steve and private Steve; the
		// owner matches regardless of case, Alex owns nothing, and list shop without an owner or a
		// bare list prints usage.
		assertEquals(4, out.split("\\[Steve\\] 1\\) ").length - 1);
	}

	@Test
	void setlangSwitchesTheTexts() throws Exception {
		// XX is refused with the usage text still in Russian, so the language stays as it was
		// until EN is set.
		String out = run("join Steve", "op Steve", "Steve /em setlang DE", "Steve /em balance", "Steve /em setlang RU",
				"Steve /em setlang XX", "Steve /em setlang EN", "Steve /em balance");
		has(out, "[Steve] [EmeraldMarket] Dein Kontostand beträgt 0 Smaragde.", "[Steve] [ИзумрудМаркет] Язык сменён на Русский.",
				"[Steve] [ИзумрудМаркет] /em setlang <EN|DE|RU|custom>", "[Steve] [EmeraldMarket] Your account balance is 0 emeralds.");

		// language.yml is edited between runs, and setlang custom then reads the changed yourMoney
		// text.
		write("language.yml", read("language.yml").replace("yourMoney: Your account balance is {EMERALDS} emeralds.", "yourMoney: Kontostand {EMERALDS}"));
		out = run("join Steve", "op Steve", "Steve /em setlang custom", "Steve /em balance");
		has(out, "[Steve] [EmeraldMarket] Kontostand 0");
	}

	@Test
	void reloadReadsTheEditedConfig() throws Exception {
		// The empty run leaves config.yml on disk for the later read and edit.
		run();
		String out = run("join Steve", "op Steve", "hand Steve DIAMOND 1", "Steve /em add 500 1");
		has(out, "[Steve] [EmeraldMarket] The action was saved. Rightclick a block.");

		write("config.yml", read("config.yml").replace("maxBuyPrice: -1", "maxBuyPrice: 100"));
		// The same add succeeded under the default -1 limit and is refused after the edit and /em
		// reload.
		out = run("join Steve", "op Steve", "Steve /em reload", "hand Steve DIAMOND 1", "Steve /em add 500 1");
		has(out, "[Steve] [EmeraldMarket] EmeraldMarket reloaded.", "[Steve] [EmeraldMarket] 500 can't be bigger than 100.");
	}

	@Test
	void getmaterialnameShowsNameAndDamage() throws Exception {
		has(run("join Steve", "hand Steve DIAMOND_SWORD:3 1", "Steve /em getmaterialname"), "[Steve] [EmeraldMarket] DIAMOND_SWORD:3");
	}

	@Test
	void addChecksTheItemAndTheLimits() throws Exception {
		run();
		// Limits of 100 buy, 50 sell and 10 amount, with BEDROCK forbidden.
		write("config.yml", read("config.yml").replace("maxBuyPrice: -1", "maxBuyPrice: 100")
				.replace("maxSellPrice: -1", "maxSellPrice: 50").replace("maxAmount: -1", "maxAmount: 10")
				.replace("notAllowedItems: []", "notAllowedItems:\n- BEDROCK"));
		// add takes 2, 3 or 4 arguments, with the held item and its amount filling in for missing
		// ones; the first three commands are the three saves.
		String out = run("join Steve", "op Steve", "hand Steve DIAMOND 1",
				"Steve /em add 100 50", "Steve /em add 10 100 50", "Steve /em add GOLD_INGOT:2 10 100 50",
				"Steve /em add 101 1", "Steve /em add 1 51", "Steve /em add 11 1 1", "Steve /em add FOO 1 1 1",
				"Steve /em add BEDROCK 1 1 1", "hand Steve BEDROCK 1", "Steve /em add 1 1", "Steve /em add x 1",
				"Steve /em add 1");
		assertEquals(3, out.split("The action was saved").length - 1);
		has(out, "[Steve] [EmeraldMarket] 101 can't be bigger than 100.", "[Steve] [EmeraldMarket] 51 can't be bigger than 50.",
				"[Steve] [EmeraldMarket] 11 can't be bigger than 10.", "[Steve] [EmeraldMarket] FOO isn't a know ID on this server.",
				"[Steve] [EmeraldMarket] You can only use numbers.", "[Steve] [EmeraldMarket] /em add <Id[:<damage>]> <amount> <buy> <sell>");
		// BEDROCK is refused twice: once named in the command and once held in hand.
		assertEquals(2, out.split("You can't buy/sell this item!").length - 1);
	}

	@Test
	void setAndRemoveCheckTheirInput() throws Exception {
		run();
		write("config.yml", read("config.yml").replace("maxAmount: -1", "maxAmount: 10")
				.replace("notAllowedItems: []", "notAllowedItems:\n- BEDROCK"));
		// The three sets save, and remove 36 is the fourth save; 0 and 37 lie outside 1-36 and
		// print the usage twice.
		String out = run("join Steve", "op Steve", "hand Steve DIAMOND 1",
				"Steve /em set 1 100 50", "Steve /em set 1 10 100 50", "Steve /em set 1 STONE 10 100 50",
				"Steve /em set 1 11 1 1", "Steve /em set 1 FOO 1 1 1", "hand Steve BEDROCK 1", "Steve /em set 1 1 1",
				"Steve /em remove 0", "Steve /em remove 37", "Steve /em remove 36");
		assertEquals(4, out.split("The action was saved").length - 1);
		has(out, "[Steve] [EmeraldMarket] 11 can't be bigger than 10.", "[Steve] [EmeraldMarket] FOO isn't a know ID on this server.",
				"[Steve] [EmeraldMarket] You can't buy/sell this item!");
		assertEquals(2, out.split("/em remove <slot \\(1-36\\)>").length - 1);
	}

	@Test
	void joiningGivesTheStartCreditOnce() throws Exception {
		run();
		// startCredit is 25; joining twice in one run and again in a later run must still leave
		// 25, not 50 or 75.
		write("config.yml", read("config.yml").replace("startCredit: 0", "startCredit: 25"));
		run("join Steve", "quit Steve", "join Steve");
		run("join Steve");
		has(read("players/steve.player"), "balance: 25");
	}

	@Test
	void villagersNeedThePermission() throws Exception {
		// Only the second attempt, made after the permission is granted, trades, so trades with
		// appears once.
		String out = run("join Steve", "villager Steve", "perm Steve emeraldMarket.villagers", "villager Steve");
		has(out, "[Steve] [EmeraldMarket] You can't trade with villagers. (needs the permission emeraldMarket.villagers)",
				"[server] Steve trades with the villager");
		assertEquals(1, out.split("trades with").length - 1);
	}
}

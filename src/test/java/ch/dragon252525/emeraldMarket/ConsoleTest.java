/*
 * Base for the scenario tests: each run starts a server console on a script of lines and returns
 * everything printed to standard output as one string. The helpers read, write and check the
 * plug-in's data folder. Before each test the plugins folder is deleted, but the runs within one
 * test share that folder, which is how restarts are tested.
 */
package ch.dragon252525.emeraldMarket;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Console;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs the stand-in server's console with the plug-in, as the README's start command does, on a
 * fresh data folder plugins/EmeraldMarket.
 */
public abstract class ConsoleTest {

	@BeforeEach
	void fresh() throws IOException {
		delete(new File("plugins"));
		// what one server's life leaves behind in this JVM
		Configuration.maxBuyPrice = -1;
		Configuration.maxSellPrice = -1;
		Configuration.maxAmount = -1;
		Logger.file = null;
	}

	private static void delete(File file) throws IOException {
		// Children go first because a directory can only be removed once it is empty. listFiles
		// returns null for a plain file or a missing path, which ends the recursion.
		File[] files = file.listFiles();
		if (files != null) {
			for (File child : files) {
				delete(child);
			}
		}
		Files.deleteIfExists(file.toPath());
	}

	/**
	 * Starts the server, reads the lines, stops it; returns what it printed.
	 */
	static String run(String... lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// Writing and reading back as UTF-8 keeps non-ASCII text such as the Cyrillic scoreboard
		// title intact, and the finally block restores the old stream even when the run throws.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			// With no lines the reader is empty, so the server starts and stops at once; tests use
			// this to get a default config.yml written.
			Console.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		} finally {
			System.setOut(old);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * The lines of both, in order.
	 */
	static String[] with(String[] first, String... more) {
		// copyOf pads the tail with nulls, which arraycopy then fills. For 7 and 3 lines the
		// result holds 10, and neither input array is changed.
		String[] lines = java.util.Arrays.copyOf(first, first.length + more.length);
		System.arraycopy(more, 0, lines, first.length, more.length);
		return lines;
	}

	static File file(String path) {
		return new File("plugins/EmeraldMarket", path);
	}

	static String read(String path) throws IOException {
		return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
	}

	static void write(String path, String text) throws IOException {
		file(path).getParentFile().mkdirs();
		Files.write(file(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), "missing: " + part + "\n" + out);
		}
	}

	static void hasNot(String out, String... parts) {
		for (String part : parts) {
			assertFalse(out.contains(part), "unexpected: " + part + "\n" + out);
		}
	}
}

/*
 * Appends timestamped lines to log/log.txt in the plugin data folder, but only when
 * Configuration.getWriteLog() allows it. The first Logger constructed fixes the static file. If
 * that file exceeds 5242880 bytes (5 × 1024 × 1024), it is renamed to log_yyyy-MM-dd_HH-mm-ss.txt
 * so that a fresh file starts.
 */
package ch.dragon252525.emeraldMarket;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * Simple logging
 */
public class Logger {
	EmeraldMarket em;
	static File file;

	public Logger(EmeraldMarket plugin) {
		em = plugin;
		if (file == null) {
			// mkdirs creates the data folder with the "log" subdirectory used below.
			File dataFolder = plugin.getDataFolder();
			new File(dataFolder, "log").mkdirs();

			file = new File(dataFolder, "log/log.txt");

			if (file.exists() && file.length() > 5242880) {
				File oldFile = new File(dataFolder, "log/log_"
						+ getDate("-", "_", "-") + ".txt");
				if (oldFile.exists()) {
					oldFile.delete();
				}
				file.renameTo(oldFile);
			}
		}
	}

	/**
	 * Opens, writes and closes the file for each line, producing "[yyyy.MM.dd HH:mm:ss] text". It
	 * needs a Logger constructed first, since only the constructor sets file.
	 */
	public static void writeln(String s) {
		if (Configuration.getWriteLog()) {
			try {
				BufferedWriter bw = new BufferedWriter(new FileWriter(file,
						true));

				bw.write("[" + getDate(".", " ", ":") + "] " + s);
				bw.newLine();
				bw.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static String getDate(String delimiter1, String delimiter2,
			String delimiter3) {
		DateFormat dateFormat = new SimpleDateFormat("yyyy" + delimiter1
				+ "MM" + delimiter1 + "dd" + delimiter2 + "HH" + delimiter3
				+ "mm" + delimiter3 + "ss");
		Date date = new Date();
		return dateFormat.format(date);
	}
}

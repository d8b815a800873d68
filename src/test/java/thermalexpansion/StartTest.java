/*
 * Runs the start as a server in a separate JVM on a fresh temporary folder, keeps its output and
 * the config it writes, edits two config values, then runs the client start in this JVM on the
 * same folder. The test compares the client's output with the server's, with the ore ID rewritten
 * and both sorted. It also collects any warnings logged during the client start and expects none.
 * Finally, it checks that every block and item ID in the written config is unique and registered.
 */
package thermalexpansion;

import static org.junit.Assert.*;

import cpw.mods.fml.common.Loader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import net.minecraft.block.Block;
import net.minecraft.item.Item;

import org.junit.Test;

import thermalexpansion.core.PropsCore;
import thermalexpansion.core.utils.Utils;

public class StartTest {

	static List<String> sorted(String out) {

		List<String> lines = new ArrayList<String>(Arrays.asList(out.split("\n")));
		lines.remove(0); // the side
		// Sorting lets the two runs compare equal whatever order they print lines in.
		Collections.sort(lines);
		return lines;
	}

	// The server start in a JVM of its own on an empty folder, then the client start here on the same folder, its ore ID and
	// lava energy edited (500 is out of range and leaves the default).
	@Test
	public void startsOnAnEmptyFolderThenReadsTheSameIdsBack() throws Exception {

		File dir = Files.createTempDirectory("te-start").toFile(), cfg = new File(dir, "cofh/thermalexpansion.cfg");
		// Uses the same java binary and classpath, so the server's loading happens outside this
		// JVM and leaves its static state untouched.
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "example.Start",
				dir.getPath()).redirectError(new File(dir, "err")).redirectOutput(new File(dir, "out")).start();
		assertEquals(0, server.waitFor());
		assertEquals("", read(new File(dir, "err")));
		String out = read(new File(dir, "out"));
		String file = read(cfg);
		// The (?s) flag lets .* cross newlines, so the whole text collapses to the digits after
		// the key; a line I:block.core.ore=2001 yields "2001".
		String oreId = file.replaceAll("(?s).*I:block.core.ore=(\\d+).*", "$1");
		Files.write(cfg.toPath(), file.replace("I:block.core.ore=" + oreId, "I:block.core.ore=2500").replace("I:core.lava.mj=20000", "I:core.lava.mj=500")
				.getBytes("UTF-8"));

		final List<String> warnings = new ArrayList<String>();
		// Only records at WARNING level or above are kept.
		Utils.coreLog.addHandler(new Handler() {

			@Override
			public void publish(LogRecord record) {

				if (record.getLevel().intValue() >= Level.WARNING.intValue()) {
					warnings.add(record.getMessage());
				}
			}

			@Override
			public void flush() {

			}

			@Override
			public void close() {

			}
		});
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Client output goes into a UTF-8 buffer; the finally block restores the real stream even
		// if main throws.
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			example.Start.main(new String[] { "client", dir.getPath() });
		} finally {
			System.setOut(stdout);
		}
		assertEquals("[]", warnings.toString());
		assertEquals(4, Loader.instance().getModList().size());
		// The server printed the old ore ID, so " 2001: " is rewritten to " 2500: " before
		// comparing.
		assertEquals(sorted(out.replace(" " + oreId + ": ", " 2500: ")), sorted(bytes.toString("UTF-8")));
		assertEquals(20000, PropsCore.lavaMJ);

		for (String category : new String[] { "block", "item" }) {
			Set<Integer> ids = new HashSet<Integer>();
			// Keeps only the body of the "block {" or "item {" section; the lazy .*? stops at the
			// first closing brace on its own line.
			String[] lines = file.replaceAll("(?s).*\n" + category + " \\{\n(.*?)\n\\}.*", "$1").split("\n");
			for (String line : lines) {
				// The greedy .* removes everything up to the last "=", leaving the number.
				String value = line.replaceAll(".*=", "");
				// The file text is from before the edit, so the old ore ID is mapped to the 2500
				// the client loaded.
				int id = value.equals(oreId) ? 2500 : Integer.parseInt(value);
				// ids.add returns false on a duplicate ID. Item IDs are looked up 256 higher in
				// itemsList.
				assertTrue(line, ids.add(id) && (category.equals("block") ? Block.blocksList[id] : Item.itemsList[id + 256]) != null);
			}
		}
	}

	static String read(File file) throws Exception {

		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

}

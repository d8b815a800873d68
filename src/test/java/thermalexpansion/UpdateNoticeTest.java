/*
 * Serves a version string from a local HTTP server, points the version-check URL property at it,
 * and watches the core log for update notices. The server counts each request in asked and replies
 * with the current answer. A handler copies every core log message into log. Before the tests run,
 * start waits until a message containing "available" appears.
 */
package thermalexpansion;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.BeforeClass;
import org.junit.Test;

import thermalexpansion.core.utils.Utils;
import thermalexpansion.core.utils.VersionUtils;

public class UpdateNoticeTest {

	// 2.0.10.0 is newer than 2.0.9.0, though not as text.
	static volatile String answer = "2.0.10.0";
	/**
	 * These are shared with the server's handler thread and the logging threads, so atomic and
	 * copy-on-write types are used.
	 */
	static AtomicInteger asked = new AtomicInteger();
	static List<String> log = new CopyOnWriteArrayList<String>();

	/**
	 * Polls up to 100 times at 50 ms, about five seconds, then returns the condition's final
	 * value, so a timeout yields false.
	 */
	static boolean waitFor(BooleanSupplier condition) throws InterruptedException {

		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		return condition.getAsBoolean();
	}

	@BeforeClass
	public static void start() throws Exception {

		// Port 0 lets the system pick a free port, which is read back when building the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			asked.incrementAndGet();
			byte[] body = (answer + "\n").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		Utils.coreLog.addHandler(new Handler() {

			@Override
			public void publish(LogRecord record) {

				log.add(record.getMessage());
			}

			@Override
			public void flush() {

			}

			@Override
			public void close() {

			}
		});
		// The URL is set before loading, because the notice awaited below comes from the start.
		System.setProperty("thermalexpansion.version.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/version");
		TestHost.start();
		// The result is ignored here; if the notice never arrives, startLogsANewerVersion fails
		// instead.
		waitFor(() -> log.toString().contains("available"));
	}

	@Test
	public void startLogsANewerVersion() {

		assertTrue(log.toString(), log.toString().contains("A new version of Thermal Expansion is available: 2.0.10.0"));
	}

	@Test
	public void noNoticeOfTheSameVersionNorLookupWithoutTheSetting() throws Exception {

		int notices = log.size(), before = asked.get();
		answer = "2.0.9.0";
		VersionUtils.checkForNewVersion();
		assertTrue(waitFor(() -> asked.get() == before + 1));
		// Waiting after the request gives any notice time to reach the log before the counts are
		// compared.
		Thread.sleep(200);
		System.clearProperty("thermalexpansion.version.url");
		VersionUtils.checkForNewVersion();
		Thread.sleep(200);
		// With the property cleared, no further request arrives, so the count stays at one above
		// its value before the test.
		assertEquals(before + 1, asked.get());
		assertEquals(notices, log.size());
	}

}

package com.mivinex.game;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trans server is not rebuilt: each test answers the query on 127.0.0.1:8007 itself. */
@RunWith(RobolectricTestRunner.class)
public class CompleteAmountTest {
	private HttpServer server;

	private void serve(int status, String reply) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8007), 0);
		server.createContext("/trans.php", exchange -> {
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() {
		// JUnit makes a new instance for each test, so server stays null in the test that never
		// calls serve().
		if (server != null) {
			server.stop(0);
		}
	}

	@Test
	public void amountIsTheCharacterAfterTheEquals() throws IOException {
		serve(200, "status=1&complete_amount=5");
		assertEquals("5", HitMoleUPaySms.getCompleteAmount());
	}

	@Test
	public void replyWithoutAmountGivesNothing() throws IOException {
		serve(200, "status=1");
		assertEquals("", HitMoleUPaySms.getCompleteAmount());
	}

	@Test
	public void failedAnswerGivesNothing() throws IOException {
		// A 500 status is expected to give an empty result even though the body holds an amount.
		serve(500, "complete_amount=5");
		assertEquals("", HitMoleUPaySms.getCompleteAmount());
	}

	@Test
	public void unreachableServerGivesNothing() {
		assertEquals("", HitMoleUPaySms.getCompleteAmount());
	}
}

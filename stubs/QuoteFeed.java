/*
 * A stand-in for the online quote feed (http://andiquote.org/rss.php), which can't be had here.
 * It answers /rss.php on 127.0.0.1 port 80 with an RSS document built for each request around a quote
 * picked at random from stubs/quotes.txt (quote, tab, author): the quote is the text of the document's
 * second <description>, its author that of the third <title>, as MainQuotesActivity's GetQuotes reads them.
 * The app reaches it through -Djdk.net.hosts.file=stubs/hosts. Run from the project's root:
 *   java stubs/QuoteFeed.java
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;

public class QuoteFeed {

	public static void main(String[] args) throws IOException {
		List<String> quotes = Files.readAllLines(Paths.get("stubs/quotes.txt"));
		Random random = new Random();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/rss.php", exchange -> {
			String[] quote = quotes.get(random.nextInt(quotes.size())).split("\t");
			byte[] rss = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\"><channel>"
					+ "<title>Quotes of the day</title><description>Daily quotes</description>"
					+ "<image><title>andiquote.org</title><url>http://andiquote.org/logo.png</url></image>"
					+ "<item><title>" + quote[1] + "</title><description>" + quote[0] + "</description></item>"
					+ "</channel></rss>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/rss+xml");
			exchange.sendResponseHeaders(200, rss.length);
			exchange.getResponseBody().write(rss);
			exchange.close();
		});
		server.start();
		System.out.println("Quote feed stand-in on http://127.0.0.1:80/rss.php");
	}
}

// Stand-in for Spigot's legacy update endpoint, for tries and tests on this machine only.
// GET /?resource=ID answers the newest version stored for that id in the file it reads (one "ID VERSION" a line,
// read on every request); an id it doesn't hold gets a 404.
// Run: java stubs/update-endpoint/UpdateEndpoint.java versions.txt 8765
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.sun.net.httpserver.HttpServer;

public class UpdateEndpoint {
	public static void main(String[] args) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[1])), 0);
		server.createContext("/", exchange -> {
			String id = null, version = null;
			String query = exchange.getRequestURI().getQuery();
			for(String pair : (query == null ? "" : query).split("&")) {
				if(pair.startsWith("resource=")) id = pair.substring("resource=".length());
			}
			for(String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
				String[] part = line.trim().split("\\s+");
				if(part.length == 2 && part[0].equals(id)) version = part[1];
			}
			byte[] body = (version == null ? "Not found" : version).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("Update endpoint on http://localhost:" + args[1] + "/?resource=");
	}
}

// Stand-in for the greetings image-list server (MoreGreetingsActivity.imageListUrl), which can't be had
// here: a small HTTP server on the JDK's com.sun.net.httpserver. A POST on LIST_PATH answers
// {"images":[{"thumb": URL, "large": URL}, ...]} built from the name-thumb.png and name-large.png
// files of its folder, with URLs made from the request's Host; those files are served too; any
// other path answers 404.
package imagelist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

public class ImageListServer {

	public static final String LIST_PATH = "/dev-projects/picword-diwali/image-list.php";

	/** Starts the server on the given port of this machine's loopback (0 for a free one). */
	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String path = exchange.getRequestURI().getPath();
				File file = new File(folder, path.substring(1));
				byte[] body;
				int status = 200;
				if (path.equals(LIST_PATH) && exchange.getRequestMethod().equals("POST")) {
					String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
					StringBuilder images = new StringBuilder();
					String[] names = folder.list();
					Arrays.sort(names);
					for (String name : names) {
						if (name.endsWith("-thumb.png")) {
							images.append(images.length() == 0 ? "" : ",").append("{\"thumb\":\"").append(base).append(name)
									.append("\",\"large\":\"").append(base).append(name.replace("-thumb.png", "-large.png")).append("\"}");
						}
					}
					body = ("{\"images\":[" + images + "]}").getBytes("UTF-8");
					exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				} else if (path.lastIndexOf('/') == 0 && path.endsWith(".png") && file.isFile()) {
					body = Files.readAllBytes(file.toPath());
					exchange.getResponseHeaders().set("Content-Type", "image/png");
				} else {
					body = "Not found".getBytes("UTF-8");
					status = 404;
				}
				exchange.sendResponseHeaders(status, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}

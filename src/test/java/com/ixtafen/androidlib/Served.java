package com.ixtafen.androidlib;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

/** A server on 127.0.0.1 that a test starts: it sends one PNG image as application/octet-stream,
 * whole or, as broken.png, cut off halfway. */
final class Served implements AutoCloseable {
	private final HttpServer server;
	final String url;

	Served(int width, int height) throws IOException {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
		final byte[] body = png.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/image.png", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		// Half the image in a chunk, then the connection drops: a download that fails partway.
		server.createContext("/broken.png", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(body, 0, body.length / 2);
			exchange.getResponseBody().flush();
			throw new IOException("dropped");
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/image.png";
	}

	@Override
	public void close() {
		server.stop(0);
	}
}

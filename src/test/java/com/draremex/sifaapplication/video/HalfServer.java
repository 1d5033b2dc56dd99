/*
 * Serves one fixed 8192-byte body over loopback from a daemon thread that the constructor starts,
 * one connection at a time. The accept loop reads only the Range header. A ranged request is
 * answered at once. A plain one waits on a one-shot latch, so release() or reset() applies only to
 * the first plain request that reaches the wait; later plain requests find the latch open and go
 * straight on. Any I/O error or interrupt ends the thread for good.
 */
package com.draremex.sifaapplication.video;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A file server for download tests: a plain GET gets the first half of the file and then waits (the
 * download stays in progress) until release() sends more bytes or reset() breaks the connection; a
 * ranged GET gets the rest.
 */
final class HalfServer implements Runnable {
    static final int SIZE = 8192;
    final byte[] body = new byte[SIZE];
    private final ServerSocket server;
    private final CountDownLatch go = new CountDownLatch(1);
    private volatile boolean reset;

    HalfServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() then reports.
        server = new ServerSocket(0);
        // Bytes cycle through 0..250, so data read at an offset that is not a multiple of 251
        // differs from the expected bytes at that position.
        for (int i = 0; i < SIZE; i++) body[i] = (byte) (i % 251);
        Thread thread = new Thread(this);
        thread.setDaemon(true);
        thread.start();
    }

    String url() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/half.mp3";
    }

    void release() {
        go.countDown();
    }

    void reset() {
        reset = true;
        go.countDown();
    }

    @Override
    public void run() {
        while (true) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                int from = 0;
                for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                    // Only an open-ended "bytes=N-" is matched, case-insensitively, and the last
                    // matching header wins.
                    Matcher range = Pattern.compile("(?i)range: bytes=(\\d+)-").matcher(line);
                    if (range.find()) from = Integer.parseInt(range.group(1));
                }
                OutputStream out = socket.getOutputStream();
                // "bytes=0-" leaves from at 0, so it is treated like a plain GET and gets the
                // half-and-wait answer.
                if (from > 0) {
                    // Example: "Range: bytes=4096-" gives Content-Length 4096 and bytes
                    // 4096..8191.
                    out.write(("HTTP/1.1 206 Partial Content\r\nContent-Length: " + (SIZE - from) + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.write(body, from, SIZE - from);
                    continue;
                }
                out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + SIZE + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(body, 0, SIZE / 2);
                out.flush();
                // The accept loop blocks here, so no other connection, ranged or not, is served
                // until release() or reset().
                go.await();
                if (reset) {
                    // Zero linger makes the close at the end of the try send a reset instead of a
                    // normal close.
                    socket.setSoLinger(true, 0);
                } else {
                    // Sends bytes 4096..4195 and then closes short of the declared 8192, after
                    // holding the socket open for 200 ms.
                    out.write(body, SIZE / 2, 100);
                    out.flush();
                    Thread.sleep(200);
                }
            } catch (IOException | InterruptedException e) {
                // Returning stops the loop, so no later connection is accepted.
                return;
            }
        }
    }
}

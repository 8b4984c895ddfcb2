package com.norvotor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.host.v1_12_R1.StandInServer;

/**
 * The stand-in server on a temporary folder, with the plug-in enabled from plugin.yml as the
 * server's own start does, and what it prints collected for the test to read.
 */
final class TestServer {
    final File data;
    final StandInServer server;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private int read;

    /** files are name and content pairs, written into the data folder before the plug-in starts. */
    TestServer(File folder, String... files) throws Exception {
        data = new File(folder, "plugins/WeberRPGItemLoader");
        data.mkdirs();
        for (int i = 0; i < files.length; i += 2) {
            write(files[i], files[i + 1]);
        }
        server = new StandInServer(folder, new PrintStream(printed, true, "UTF-8"));
        server.start();
    }

    void write(String name, String content) throws IOException {
        Files.write(new File(data, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /** Feeds the lines and returns what they printed. */
    String run(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        String all = new String(printed.toByteArray(), StandardCharsets.UTF_8);
        String fresh = all.substring(read);
        read = all.length();
        return fresh;
    }

    double health(String name) {
        return server.entity(name).getHealth();
    }
}

package org.bukkit.craftbukkit;

import java.io.File;
import java.io.PrintStream;

import standin.host.v1_12_R1.StandInServer;

/** The stand-in server in a package with no version segment, as newer servers have. */
public class UnversionedServer extends StandInServer {
    public UnversionedServer(File folder, PrintStream out) {
        super(folder, out);
    }
}

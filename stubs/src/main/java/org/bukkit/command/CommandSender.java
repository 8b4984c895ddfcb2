/*
 * Stand-in for the Bukkit API's CommandSender: whoever can type a command and read an answer.
 */
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}

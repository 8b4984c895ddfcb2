/*
 * Stand-in for the Bukkit API's Event: the base of everything a listener can receive.
 */
package org.bukkit.event;

public abstract class Event {
}

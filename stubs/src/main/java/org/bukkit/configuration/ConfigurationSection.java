/*
 * Stand-in for the Bukkit API's ConfigurationSection: one level of a YAML tree.
 */
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

public interface ConfigurationSection {
    /** "" for the root, otherwise the keys from the root joined with dots. */
    String getCurrentPath();

    /** The child section under key, or this section itself for "". */
    ConfigurationSection getConfigurationSection(String key);

    /** The keys directly under this section; the stand-in lists no deeper ones. */
    Set<String> getKeys(boolean deep);

    String getString(String key);

    double getDouble(String key);

    boolean getBoolean(String key);

    /** The list's text, number and true/false values as text; empty when there is no list. */
    List<String> getStringList(String key);
}

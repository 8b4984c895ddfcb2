/*
 * Stand-in for the Bukkit API's YamlConfiguration: reads and writes YAML through SnakeYAML, in
 * UTF-8. A file that is missing or cannot be parsed gives an empty configuration.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    private YamlConfiguration(Map<?, ?> map) {
        super(map);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (FileNotFoundException e) {
            return new YamlConfiguration(Collections.emptyMap());
        } catch (IOException e) {
            Bukkit.getLogger().severe("Cannot read " + file + ": " + e);
            return new YamlConfiguration(Collections.emptyMap());
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        Object root;
        try {
            root = new Yaml().load(reader);
        } catch (YAMLException e) {
            Bukkit.getLogger().severe("Cannot parse YAML: " + e.getMessage());
            root = null;
        }
        return new YamlConfiguration(root instanceof Map ? (Map<?, ?>) root : Collections.emptyMap());
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // No parent folder is made here, whereas Bukkit's FileConfiguration.save creates missing
        // parent folders before it writes.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(options).dump(map, writer);
        }
    }
}

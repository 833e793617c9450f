// Stand-in for the Bukkit API: reads YAML through the real SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private YamlConfiguration(Map<String, Object> root) {
        super(root);
    }

    /** A missing file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) return new YamlConfiguration(new LinkedHashMap<>());
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        // Invalid YAML throws here; Bukkit logs it and returns an empty configuration.
        return new YamlConfiguration(section(new Yaml().load(reader)));
    }

    /** Keys such as the fortune levels 1 to 3 are read as numbers; paths name them as strings. */
    private static Map<String, Object> section(Object yaml) {
        Map<String, Object> section = new LinkedHashMap<>();
        if (yaml instanceof Map<?, ?> map) {
            map.forEach((key, value) -> section.put(String.valueOf(key), value instanceof Map ? section(value) : value));
        }
        return section;
    }
}

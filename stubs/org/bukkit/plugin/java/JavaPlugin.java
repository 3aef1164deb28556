// Bukkit API stand-in: a plug-in is its own config.
package org.bukkit.plugin.java;

import java.nio.file.*;
import java.util.Map;
import lombok.*;
import org.bukkit.Server;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    @Getter
    private Server server;
    private Path folder;
    private Map<?, ?> config;

    public void enable(Server server, Path folder) { this.server = server; this.folder = folder; onEnable(); }

    public void onEnable() {}

    @SneakyThrows
    public void saveDefaultConfig() {
        Path file = Files.createDirectories(folder).resolve("config.yml");
        if (Files.notExists(file)) Files.copy(getClass().getResourceAsStream("/config.yml"), file);
    }

    @SneakyThrows
    public JavaPlugin getConfig() {
        // Loads the file once and without the jar's config.yml as defaults, so a missing key gives
        // the caller's def, unlike Bukkit.
        if (config == null) config = new Yaml().load(Files.readString(folder.resolve("config.yml")));
        return this;
    }

    private Object get(String path) {
        Object node = config;
        for (String key : path.split("\\.")) node = node instanceof Map<?, ?> section ? section.get(key) : null;
        return node;
    }

    public double getDouble(String path, double def) { return get(path) instanceof Number n ? n.doubleValue() : def; }
    public int getInt(String path, int def) { return (int) getDouble(path, def); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }
    public boolean isConfigurationSection(String path) { return get(path) instanceof Map; }
}

// Stand-in for a Minecraft server: loads plugins/*.jar as a server does and reads console lines that act as players.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Unlike Bukkit's Server, which is an interface, this class loads plug-ins itself and plays
 * console lines such as join, move, time and tick as server events.
 */
public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    /**
     * A fixed set of three worlds; none can be created later.
     */
    final Map<String, World> worlds = Map.of("world", new World(), "world_nether", new World(), "world_the_end", new World());
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final File folder;
    private final PrintStream out;
    private final CommandSender console;

    /** A server in that folder; the named plug-ins, such as PlaceholderAPI, count as enabled. */
    public Server(File folder, PrintStream out, String... enabled) {
        this.folder = folder;
        this.out = out;
        console = message -> out.println("[console] " + message);
        pluginManager.enabled.addAll(List.of(enabled));
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Loads a plug-in from a jar or folder: reads its plugin.yml, creates the main class and enables it. */
    public void load(URL location) throws Exception {
        // The plug-in's own classes come from its location first, so each load starts with fresh static state.
        URLClassLoader loader = new URLClassLoader(new URL[] {location}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    try {
                        return findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + name));
        plugins.add(plugin);
        plugin.onEnable();
        pluginManager.enabled.add(name);
    }

    /** Runs one console line; false for stop. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "stop" -> {
                    return false;
                }
                case "join" -> {
                    Player player = new Player(words[1], new Location(worlds.get("world"), 0, 64, 0, 0),
                            Set.of(Arrays.copyOfRange(words, 2, words.length)), out);
                    // Keyed by lower-cased name, so lookups ignore case but, unlike Bukkit's
                    // getPlayer, never match a name prefix.
                    players.put(words[1].toLowerCase(), player);
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                }
                case "quit" -> {
                    pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
                    players.remove(words[1].toLowerCase());
                }
                case "move" -> player(words[1]).teleport(new Location(world(words[2]), Integer.parseInt(words[3]),
                        Integer.parseInt(words[4]), Integer.parseInt(words[5]), Float.parseFloat(words[6])));
                case "time" -> world(words[1]).setTime(Long.parseLong(words[2]));
                case "tick" -> scheduler.tick(Integer.parseInt(words[1]));
                default -> {
                    if (words[0].startsWith("/")) {
                        command(console, words, 0);
                    } else if (words.length > 1 && words[1].startsWith("/")) {
                        command(player(words[0]), words, 1);
                    } else {
                        throw new IllegalArgumentException("unknown line: " + line);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Failures print as an error line and the run goes on.
            out.println("[error] " + e);
        }
        return true;
    }

    private Player player(String name) {
        return Objects.requireNonNull(Bukkit.getPlayer(name), () -> "unknown player: " + name);
    }

    private World world(String name) {
        return Objects.requireNonNull(worlds.get(name), () -> "unknown world: " + name);
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        Command command = plugins.stream().map(plugin -> plugin.getCommand(label)).filter(Objects::nonNull).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("unknown command: " + label));
        // Unlike Bukkit, no permission declared in plugin.yml is checked before the executor runs.
        command.execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
    }

    /** Started in the server's folder; the arguments name other plug-ins that count as enabled. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8), args);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(jar.toURI().toURL());
        }
        Scanner console = new Scanner(System.in, StandardCharsets.UTF_8);
        while (console.hasNextLine() && server.run(console.nextLine())) {
        }
    }
}

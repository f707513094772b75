// Stand-in for the Bukkit API: the static calls the plug-in makes, answered by the running stand-in Server.
package org.bukkit;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    static Server server;

    /** An online player by name, ignoring case, or null. */
    public static Player getPlayer(String name) {
        // Exact names only; Bukkit also accepts a unique name prefix.
        return server.players.get(name.toLowerCase());
    }

    public static void broadcastMessage(String message) {
        server.players.values().forEach(player -> player.sendMessage(message));
    }

    public static BossBar createBossBar(String title, BarColor color, BarStyle style) {
        return new BossBar(title, color);
    }

    /** A loaded world, or null. */
    public static World getWorld(String name) {
        return server.worlds.get(name);
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }
}

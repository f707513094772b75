// Stand-in for a Bukkit player: what the plug-in sends it is printed, a line each.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;
    private Location location;

    public Player(String name, Location location, Set<String> permissions, PrintStream out) {
        this.name = name;
        this.location = location;
        this.permissions = permissions;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void teleport(Location location) {
        this.location = location;
    }

    /**
     * Only the listed permissions count; unlike Bukkit, there are no operator or default
     * permissions.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    /** Online while the server knows this very player by its name; a new join makes a new Player. */
    public boolean isOnline() {
        return Bukkit.getPlayer(name) == this;
    }

    @Override
    public void sendMessage(String message) {
        print("", message);
    }

    /**
     * Location, volume and pitch are ignored; only the sound's name is printed.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print(" sound", sound.name());
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public void print(String channel, String text) {
        out.println("[" + name + channel + "] " + text);
    }

    public class Spigot {
        public void sendMessage(ChatMessageType type, BaseComponent... components) {
            print(" " + type.name().toLowerCase().replace('_', ' '), BaseComponent.toLegacyText(components));
        }
    }
}

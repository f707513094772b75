// Stand-in for a Bukkit boss bar: each change of title, colour or visibility is printed to its players.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {
    private final List<Player> players = new ArrayList<>();
    private String title;
    private BarColor color;
    private boolean visible = true;

    public BossBar(String title, BarColor color) {
        this.title = title;
        this.color = color;
    }

    public void addPlayer(Player player) {
        players.add(player);
    }

    public void setTitle(String title) {
        change(() -> this.title = title);
    }

    public void setColor(BarColor color) {
        change(() -> this.color = color);
    }

    public void setVisible(boolean visible) {
        change(() -> this.visible = visible);
    }

    /** The console shows no progress. */
    public void setProgress(double progress) {
    }

    /**
     * Prints only when the state changes, so setting the same title again prints nothing.
     */
    private void change(Runnable set) {
        String before = state();
        set.run();
        if (!state().equals(before)) {
            players.forEach(player -> player.print(" boss bar", state()));
        }
    }

    private String state() {
        return title + " | " + color + " | " + (visible ? "shown" : "hidden");
    }
}

// Stand-in for a Bukkit world: only its time of day.
package org.bukkit;

public class World {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        // Kept as given; Bukkit's getTime stays below 24000.
        this.time = time;
    }
}

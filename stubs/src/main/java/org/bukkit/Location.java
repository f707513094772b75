// Stand-in for a Bukkit location: world, block position and yaw.
package org.bukkit;

/**
 * Stores int coordinates and yaw; Bukkit's Location stores doubles and pitch.
 */
public class Location {
    private final World world;
    private final int x, y, z;
    private final float yaw;

    public Location(World world, int x, int y, int z, float yaw) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    public World getWorld() {
        return world;
    }

    public int getBlockX() {
        return x;
    }

    public int getBlockY() {
        return y;
    }

    public int getBlockZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }
}

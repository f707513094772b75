// Stand-in for the Bukkit event priorities, called in this order.
package org.bukkit.event;

public enum EventPriority {
    /**
     * Bukkit also has HIGH, HIGHEST and MONITOR after NORMAL.
     */
    LOWEST, LOW, NORMAL
}

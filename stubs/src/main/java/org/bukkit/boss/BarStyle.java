// Stand-in for the Bukkit boss bar styles the plug-in uses.
package org.bukkit.boss;

public enum BarStyle {
    SOLID
}

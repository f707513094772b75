// Stand-in for the Bukkit sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    ENTITY_ITEM_PICKUP
}

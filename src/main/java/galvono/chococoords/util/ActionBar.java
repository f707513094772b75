/*
 * Fills the config "xyz" template for the player, passes it through Print.hex2, and shows the
 * result on their action bar; the timer calls this on every run.
 */
package galvono.chococoords.util;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBar {

    public static void sendActionBar(Player p){
        p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(Print.hex2(p, Placeholders.getXYZ(p))));
    }
}

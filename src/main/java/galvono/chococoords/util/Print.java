package galvono.chococoords.util;

import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class Print {

    private static final Pattern HEX_COLOR = Pattern.compile("&#([0-9a-fA-F]{6})");

    /**
     * Turns &#RRGGBB hex colours and & colour codes into chat colours.
     */
    public static String hex(String message){
        // &#ff8800 becomes §x§f§f§8§8§0§0. A & with no valid code after it, like &z, is left as
        // typed.
        String msg = HEX_COLOR.matcher(message).replaceAll(match -> ChatColor.of("#" + match.group(1)).toString());
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    /**
     * Resolves PlaceholderAPI tokens for the player first, then colours as hex does.
     */
    public static String hex2(Player player, String message){
        return hex(PapiPlaceholder.getPlaceHolder(player, message));
    }
}

/*
 * Resolves PlaceholderAPI placeholders in the message for the player when that plugin was found
 * enabled at startup; otherwise it returns the message unchanged.
 */
package galvono.chococoords.util;

import galvono.chococoords.ChocoCoords;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;

public class PapiPlaceholder {


    public static String getPlaceHolder(Player player, String message){
        String msg = message;
        if(ChocoCoords.placeholder){
            msg = PlaceholderAPI.setPlaceholders(player, message);
        }
        return msg;
    }


}

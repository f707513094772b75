/*
 * Toggles the sender's place in the HUD set. Turning it on adds the player and creates a boss bar
 * if none exists; turning it off removes the player and hides the bar but keeps it in the map.
 * Console senders get false, and players without coords.xyz are silently ignored.
 */
package galvono.chococoords.commands;

import galvono.chococoords.ChocoCoords;
import galvono.chococoords.util.BossBar;
import galvono.chococoords.util.Print;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Xyz implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            return false;
        }

        Player player = (Player) sender;

        if (!player.hasPermission("coords.xyz")) {
            return true;
        }

        if (!(ChocoCoords.playerList.contains(player))) {
            ChocoCoords.playerList.add(player);
            player.sendMessage(Print.hex("&8[&c&l!&r&8] &fXyz HUD &aEnabled"));

            // The bar is created once and reused on later toggles, until the player quits.
            if(!ChocoCoords.bossBars.containsKey(player)){
                ChocoCoords.bossBars.put(player, new BossBar(player, "loading..."));
            }
            if(ChocoCoords.bossBars.containsKey(player)){
                ChocoCoords.bossBars.get(player).bar.setVisible(true);
            }
            // With boss-bar mode off, the bar stays hidden and the timer refreshes only the action
            // bar.
            if(!ChocoCoords.isBossBarON){
                ChocoCoords.bossBars.get(player).bar.setVisible(false);
            }
            return true;
        }

        if (ChocoCoords.playerList.contains(player)) {
            player.sendMessage(Print.hex("&8[&c&l!&r&8] &fXyz HUD &cDisabled"));
            ChocoCoords.playerList.remove(player);
            // The wrapper stays in bossBars so re-enabling reuses it; only a quit removes it.
            if(ChocoCoords.bossBars.containsKey(player)){
                ChocoCoords.bossBars.get(player).bar.setVisible(false);
            }
        }
        return true;
    }
}

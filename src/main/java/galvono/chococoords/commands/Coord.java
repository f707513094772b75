/*
 * /coord with no argument broadcasts the sender's block coordinates to everyone through a config
 * template. With a player name, it sends them only to that online player, tells the sender, and
 * plays a pickup sound to both. The message templates are read from the config once, when the
 * executor is constructed.
 */
package galvono.chococoords.commands;

import galvono.chococoords.ChocoCoords;
import galvono.chococoords.util.Placeholders;
import galvono.chococoords.util.Print;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Coord implements CommandExecutor {


    /**
     * These initializers run at construction, so the plugin instance and its config must already
     * be loaded.
     */
    private String broadcastCoords = ChocoCoords.getInstance().getConfig().getString("broadcast_coord");
    private String shareCoords = ChocoCoords.getInstance().getConfig().getString("share_coord");
    private String shareCoordsNotif = ChocoCoords.getInstance().getConfig().getString("share_coord_notif");
    private String shareCoordsOffline= ChocoCoords.getInstance().getConfig().getString("share_coord_offline");

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player )){
            return false;
        }
        Player player = (Player) sender;
        // A first argument selects share mode, which needs coords.share; broadcast needs
        // coords.use. A missing permission returns true with no message.
        if (args.length >=1 && args[0] != null){

            if (!player.hasPermission("coords.share")){
                return true;
            }

            // Null means no online player matched the name; returning false then also lets the
            // server show the command usage.
            Player p2 = Bukkit.getPlayer(args[0]);
            if (p2 ==null){
                player.sendMessage(Print.hex(shareCoordsOffline));
             return false;
            }
            player.sendMessage(Print.hex(shareCoordsNotif));
            p2.sendMessage(Print.hex(getCoord(shareCoords, player)));
            sendDing(player, Sound.ENTITY_ITEM_PICKUP);
            sendDing(p2, Sound.ENTITY_ITEM_PICKUP);
            return true;
        }

        if (!player.hasPermission("coords.use")){
            return true;
        }

        Bukkit.broadcastMessage(Print.hex(getCoord(broadcastCoords, player)));


    return true;
    }

    /**
     * Replaces each literal token. For example, "{player} at {x} {y} {z}" for Steve at block 10,
     * 64, -5 gives "Steve at 10 64 -5". Colour codes are converted by the caller through
     * Print.hex.
     */
    public String getCoord(String message, Player p){
        String coords = message ;
        coords = coords.replace("{x}", String.valueOf(Placeholders.getX(p)));
        coords = coords.replace("{y}", String.valueOf(Placeholders.getY(p)));
        coords = coords.replace("{z}", String.valueOf(Placeholders.getZ(p)));
         coords = coords.replace("{player}", p.getName());
        return coords;
    }

    public void sendDing(Player p, Sound sound){
        // Plays at volume 1 and pitch 1 at the player's own location, and only to that player.
        p.playSound(p.getLocation(), sound, 1, 1);

    }
}

/*
 * On join, when show_xyz is set in the config, it puts the player in the HUD set and creates their
 * boss bar. On quit, it removes the player from both collections whether or not they used the HUD.
 * Because these run at LOW and LOWEST priority, they come before most other plugins' handlers.
 */
package galvono.chococoords.listener;

import galvono.chococoords.ChocoCoords;
import galvono.chococoords.util.BossBar;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class OnJoin implements Listener {

    
    @EventHandler(priority = EventPriority.LOW)
    public void onJoin(PlayerJoinEvent e) {
        if(!ChocoCoords.show_xyz){
            return;
        }
        Player player = e.getPlayer();
        if(!ChocoCoords.playerList.contains(player)){
            ChocoCoords.playerList.add(player);
        }

        // create bossbar if missing
        if(!ChocoCoords.bossBars.containsKey(player)){
            // The BossBar constructor shows the bar only to this player and hides it at once when
            // boss-bar mode is off.
            ChocoCoords.bossBars.put(player, new BossBar(player, "loading..."));
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        if(ChocoCoords.playerList.contains(player)){
            ChocoCoords.playerList.remove(player);
        }

        // clear possible bossbar
        if(ChocoCoords.bossBars.containsKey(player)){
            // Dropping the entry on quit keeps the map from holding Player objects for players who
            // have left.
            ChocoCoords.bossBars.remove(player);
        }

    }

}

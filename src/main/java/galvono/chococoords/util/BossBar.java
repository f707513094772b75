/*
 * Wraps one server boss bar per player, shown only to that player. The static helpers look up the
 * player's wrapper in ChocoCoords.bossBars and do nothing when there is none, so the timer can
 * call them for any HUD player.
 */
package galvono.chococoords.util;

import galvono.chococoords.ChocoCoords;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.entity.Player;

public class BossBar {
    public org.bukkit.boss.BossBar bar;

    public BossBar(Player player, String message){
        createBar(player, message);
    }

    public void createBar(Player p, String title){
        // Created with the player's name as title and then retitled at once, in white, solid style
        // and full progress.
        bar = Bukkit.createBossBar(p.getName(), BarColor.WHITE, BarStyle.SOLID);
        bar.addPlayer(p);
        bar.setTitle(title);
        bar.setProgress(1.0);
        if(!ChocoCoords.isBossBarON){
            bar.setVisible(false);
        }

    }

    public static void sendBossBar(Player p){
       if(ChocoCoords.bossBars.containsKey(p)){
            ChocoCoords.bossBars.get(p).setTitle(p,Placeholders.getXYZ(p));

       }
    }


    public static void setHidden(Player p){
        if(ChocoCoords.bossBars.containsKey(p)) {
            ChocoCoords.bossBars.get(p).bar.setVisible(false);
        }
    }

    public static void setVisible(Player p){
        if(ChocoCoords.bossBars.containsKey(p)) {
            ChocoCoords.bossBars.get(p).bar.setVisible(true);
        }
    }

    public static void setColor(Player p, String color){
        if(ChocoCoords.bossBars.containsKey(p)) {
            // The colour must be an exact BarColor constant name such as "BLUE"; any other name
            // makes valueOf throw.
            ChocoCoords.bossBars.get(p).bar.setColor(BarColor.valueOf(color));
        }
    }

    public void setTitle(Player player, String message){
        // Passes the text through Print.hex2 with the player before setting it as the title.
        this.bar.setTitle(Print.hex2(player, message));
    }


}

/*
 * Builds HUD text from the config "xyz" template by swapping tokens for block and chunk
 * coordinates, compass direction, a 12-hour clock time and day/night. All of these are derived
 * from the player's location, their yaw and the world time.
 */
package galvono.chococoords.util;

import galvono.chococoords.ChocoCoords;

import org.bukkit.entity.Player;

public class Placeholders {



    public static String getXYZ(Player p) {
        // The template is re-read on every call, and each replace swaps every occurrence of its
        // token.
        String xyz = ChocoCoords.getInstance().getConfig().getString("xyz");
        xyz  = xyz .replace("{x}", String.valueOf(getX(p)));
        xyz = xyz.replace("{y}", String.valueOf(getY(p)));
        xyz  = xyz .replace("{z}", String.valueOf(getZ(p)));
        xyz = xyz.replace("{time}", getTime(p));
        xyz = xyz.replace("{direction}", getDirection(p));
        xyz = xyz.replace("{daynight}", getDayNight(p));
        xyz = xyz.replace("{chunkx}", String.valueOf(getChunkX(p)));
        xyz = xyz.replace("{chunkz}", String.valueOf(getChunkZ(p)));
        return xyz ;
    }


    public static String getTime(Player player){
        // World time 0 is 06:00, hence the +6. For example, time 13500 gives hour 13, then
        // (13+6)%24 = 19, shown as 07. Minute (13500/20)%50*1.2 = 25*1.2 = 30, so the result is
        // "07:30", with no AM/PM.
        int hours = Math.abs(getHour(player) + 6) % 24;
        int minutes = getMinute(player);
        return String.format("%02d:%02d", convert12(hours), minutes);
    }

    static String getDayNight(Player player){
        return getDayNight(getHour(player));
    }

    /**
     * Gives 0 to 23 for world time 0 to 23999, counted from tick 0 rather than from midnight.
     */
    static int getHour(Player player){
        return (int) player.getWorld().getTime() / 1000;
    }

    static int convert12(int hours){
        // Maps 0 to 12, 13 to 1 and 12 to 12.
        return (hours+11) % 12+1;
    }

    public static int getMinute(Player player){
        // One in-game hour is 1000 ticks, or 50 seconds; the second within that hour times 1.2
        // gives 0 to 59 minutes.
        return (int) (((player.getWorld().getTime() / 20.0) % 50) * 1.2);
    }

    /**
     * Takes raw world-time hours, so 11 to 22 (ticks 11000 to 22999, clock 17:00 to 04:59) counts
     * as Night.
     */
    public static String getDayNight(int hours){
        String dayState = "";
        if (hours < 23 && hours >= 11){
            dayState  = "Night";
        }else{
            dayState = "Day";
        }
        return dayState;
    }


    public static int getX(Player player){
        return player.getLocation().getBlockX();
    }

    public static int getY(Player player){
        return player.getLocation().getBlockY();
    }

    public static int getZ(Player player){
        return player.getLocation().getBlockZ();
    }

    public static int getChunkX(Player player){
        // The arithmetic shift floors division by 16, so block -1 is in chunk -1, block 15 in
        // chunk 0 and block 16 in chunk 1.
        return player.getLocation().getBlockX() >> 4;
    }

    public static int getChunkZ(Player player){
        return player.getLocation().getBlockZ() >> 4;
    }

    final static String[] directions = {"W", "NW", "N", "NE", "E", "SE", "S", "SW"};
    /**
     * Yaw 0 faces south, so the 90 offset lines it up with this array, which starts at west. For
     * example, yaw 0 gives -90, then 270, then 270/45 = 6, which is "S". The +360 is needed
     * because % keeps a negative sign, and rounding 7.8 to 8 wraps back to "W" through the %8.
     */
    public static String getDirection(Player player){
        // Calculate the rotation in degrees with 90 degree offset
        double rotation = (player.getLocation().getYaw() - 90) % 360;
        if (rotation < 0)
            rotation += 360.0;

        // Convert the rotation to an index in the directions array
        int index = (int) Math.round(rotation / 45) % 8;


        return directions[index];
    }



}

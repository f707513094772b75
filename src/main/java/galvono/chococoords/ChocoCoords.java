/*
 * Loads the config into static fields, registers the join/quit listener and the /xyz and /coord
 * commands, then starts a repeating main-thread timer that refreshes each HUD player's action bar
 * and/or boss bar. These static fields and collections are the state that the commands, the
 * listener and the util classes all read and change. A player in a blacklisted world gets a hidden
 * boss bar instead of an update.
 */
package galvono.chococoords;

import galvono.chococoords.commands.Coord;
import galvono.chococoords.commands.Xyz;
import galvono.chococoords.listener.OnJoin;
import galvono.chococoords.util.ActionBar;
import galvono.chococoords.util.BossBar;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public final class ChocoCoords extends JavaPlugin implements Listener {


    /**
     * Players with the HUD on. Joins, quits and /xyz change it, and the timer iterates it, all on the
     * main thread.
     */
    public static HashSet<Player> playerList = new HashSet<>();
    /**
     * One boss bar wrapper per player. Xyz and OnJoin add entries and OnJoin removes them on quit.
     */
    public static HashMap<Player, BossBar> bossBars  = new HashMap<>();

    /**
     * Set first in onEnable and read through getInstance by Coord and Placeholders, so it is null
     * before enable.
     */
    private static ChocoCoords instance;

    public static boolean show_xyz; // xyz hud on login
    public static boolean isBossBarON; // hud on bossbar
    public static String barColor;
    public static boolean isActionBarON; // hud on actionbar
    public static boolean placeholder = false;
    List<String> worlds;


    @Override
    public void onEnable() {
        // Plugin startup logic
        instance = this;
        // Must come before registerCommands, because Coord's field initializers read the config
        // through getInstance when it is constructed.
        registerConfig();
        // register listeners
        registerListeners();
        // register commands
        registerCommands();
        // update task
        update();
        // plugins
        registerPlugins();
    }


    public void registerListeners(){
        this.getServer().getPluginManager().registerEvents(new OnJoin(), this);
    }

    public void registerPlugins(){
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            placeholder = true;
        }
    }

    public void registerCommands(){
        getCommand("xyz").setExecutor(new Xyz());
        getCommand("coord").setExecutor(new Coord());

    }

    public void registerConfig(){
        saveDefaultConfig();
        show_xyz = getConfig().getBoolean("show_xyz");
        // Holds world names; isBlackListedWorld resolves them to loaded worlds on every check.
        worlds = getConfig().getStringList("blacklist");
        isBossBarON = getConfig().getBoolean("boss_bar");
        barColor = getConfig().getString("bar_color");
        isActionBarON = getConfig().getBoolean("action_bar");
    }

    public void update(){
        // The "update" value is in seconds and becomes the period in ticks at 20 per second, so 2
        // gives 40 ticks; the first run has delay 0.
        int updateTime = getConfig().getInt("update");
        Bukkit.getScheduler().runTaskTimer(this, () -> {

            for(Player p: playerList) {
                if (p == null) {
                    continue;
                }
                if (!p.isOnline()) {
                    continue;
                }
                if (!isBlackListedWorld(p)) {
                    if (isActionBarON) {
                        ActionBar.sendActionBar(p);
                    }
                    if (isBossBarON){
                        BossBar.setVisible(p);
                        // BossBar.setColor passes this to BarColor.valueOf on every run, so it
                        // must be an enum constant name such as "RED".
                        BossBar.setColor(p,barColor);
                        BossBar.sendBossBar(p);
                    }
                } else {
                    // Only the boss bar is hidden here; the action bar just stops being refreshed
                    // and fades on its own.
                    BossBar.setHidden(p);
                }
            }
        }, 0, 20L*updateTime);

    }

    /**
     * Returns true when the player's world is the same object as any loaded world named in the
     * blacklist. Names with no loaded world are skipped, and an empty list gives false.
     */
    private boolean isBlackListedWorld(Player p){
        for(String world:worlds) {
            if (Bukkit.getWorld(world) == null) {
                continue;
            }
            if (p.getWorld() != Bukkit.getWorld(world)) {
                continue;
            }
            return true;
        }
        return false;
    }

    public static ChocoCoords getInstance() {
        return instance;
    }
}

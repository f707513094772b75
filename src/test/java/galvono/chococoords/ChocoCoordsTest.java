/*
 * Drives the compiled plug-in end to end: each test starts a server in a temporary folder, may
 * write a config first, types console lines and checks the printed transcript. Chat, action bar,
 * boss bar and sound output come back as lines tagged with the player's name and channel. The
 * server loads target/classes, so the plug-in must be compiled before these tests run. The last
 * three tests call Print and Placeholders directly instead.
 */
package galvono.chococoords;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import galvono.chococoords.util.Placeholders;
import galvono.chococoords.util.Print;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job starts the stand-in server, loads the plug-in from its plugin.yml and types console lines. */
class ChocoCoordsTest {

    static final Path CONFIG = Path.of("src/main/resources/config.yml");
    /**
     * The legacy chat form ChatColor.of gives for a hex colour (§x, then six §-prefixed digits),
     * followed by white; the HUD lines expected below start with it.
     */
    static final String HUD = "§x§F§F§A§A§0§0XYZ §f";

    @TempDir
    Path folder;

    /** Console output; config, when given, is written before the start, and enabled names PlaceholderAPI. */
    String run(String config, boolean enabled, String... lines) throws Exception {
        // Written before the server starts, since the default config is copied only when no file
        // is there.
        Path file = folder.resolve("plugins/ChocoCoords/config.yml");
        if (config != null) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, config);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Server server = new Server(folder.toFile(), new PrintStream(bytes, true, StandardCharsets.UTF_8),
                enabled ? new String[] {"PlaceholderAPI"} : new String[0]);
        // Loads the compiled plug-in; its own classes are loaded fresh, so static state does not
        // carry over between runs.
        server.load(Path.of("target/classes").toUri().toURL());
        for (String line : lines) {
            server.run(line);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    static String config(String from, String to) throws Exception {
        // Replaces every match; a mistyped from leaves the test running on the default settings.
        return Files.readString(CONFIG).replace(from, to);
    }

    static int count(String text, String part) {
        // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "a|b|"
        // split on "|" gives three pieces, hence 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    void enablingWritesTheConfigAndJoinPutsThePlayerOnTheHudUntilQuit() throws Exception {
        String out = run(null, false, "join Steve", "tick 1", "quit Steve", "tick 40");
        assertEquals(Files.readString(CONFIG), Files.readString(folder.resolve("plugins/ChocoCoords/config.yml")));
        assertTrue(out.startsWith("[Steve boss bar] loading... | WHITE | shown\n"), out);
        assertEquals(1, count(out, "[Steve action bar]"), out);
    }

    @Test
    void hudShowsThePositionEveryUpdateAndHidesInBlacklistedWorlds() throws Exception {
        String out = run(config("blacklist: []", "blacklist: [world_nether]").replace("WHITE", "RED"), false,
                "join Steve", "move Steve world -1 70 -17 -90", "time world 14500", "tick 1", "tick 19",
                "move Steve world_nether 0 0 0 0", "tick 1");
        // Chunk -1 -2 comes from flooring -1 and -17 divided by 16. Time 14500 reads 08:30 because
        // 06:00 plus 14.5 hours is 20:30 on a 24-hour clock.
        String hud = HUD + "-1 70 -17 §7| §eE §7| §b08:30 Night §7| §fChunk -1 -2";
        // The boss bar prints only on change, so the HUD title appears once although updates
        // repeat. In the blacklisted nether the bar ends hidden, not retitled.
        assertTrue(out.contains("[Steve action bar] " + hud + "\n[Steve boss bar] loading... | RED | shown\n[Steve boss bar] "
                + hud + " | RED | shown\n"), out);
        assertTrue(out.endsWith("[Steve boss bar] " + hud + " | RED | hidden\n"), out);
        // The 19 ticks after the first update and the nether add no second action bar line.
        assertEquals(1, count(out, "[Steve action bar]"), out);
    }

    @Test
    void xyzTurnsTheHudOnAndOffWithItsPermission() throws Exception {
        String out = run(config("show_xyz: true", "show_xyz: false"), false,
                "join Steve coords.xyz", "join Alex", "Steve /xyz", "tick 1", "Steve /xyz", "tick 20", "Alex /xyz", "tick 20");
        assertTrue(out.startsWith("[Steve] §8[§c§l!§r§8] §fXyz HUD §aEnabled\n[Steve boss bar] loading... | WHITE | shown\n"), out);
        assertTrue(out.contains("[Steve] §8[§c§l!§r§8] §fXyz HUD §cDisabled\n[Steve boss bar] " + HUD), out);
        assertEquals(1, count(out, "[Steve action bar]"), out);
        assertFalse(out.contains("[Alex"), out);
    }

    @Test
    void coordBroadcastsThePositionWithItsPermission() throws Exception {
        String out = run(null, false, "join Steve coords.use", "join Alex", "move Steve world 10 64 -5 0", "Steve /coord",
                "Alex /coord", "/coord");
        String broadcast = "§x§F§F§A§A§0§0Steve §fis at §b10 64 -5\n";
        // A broadcast reaches every online player in join order, including the sender.
        assertTrue(out.contains("[Steve] " + broadcast + "[Alex] " + broadcast), out);
        assertFalse(out.contains("Alex §fis at"), out);
        // The console gets the usage from plugin.yml, which is printed when the executor returns
        // false.
        assertTrue(out.endsWith("[console] /coord [player]\n"), out);
    }

    @Test
    void coordNameSharesThePositionWithThatPlayerAlone() throws Exception {
        // Lower-case alex still finds Alex, because names are looked up ignoring case.
        String out = run(null, false, "join Steve coords.share", "join Alex", "join Bob", "Steve /coord alex",
                "Alex /coord Steve", "Steve /coord Nobody");
        assertTrue(out.contains("[Steve] §aYour position was sent.\n[Alex] §x§F§F§A§A§0§0Steve §fshared their position: §b0 64 0\n"
                + "[Steve sound] ENTITY_ITEM_PICKUP\n[Alex sound] ENTITY_ITEM_PICKUP\n"), out);
        assertFalse(out.contains("[Bob]") || out.contains("Alex §fshared"), out);
        assertTrue(out.contains("[Steve] §cThat player is not online.\n"), out);
    }

    @Test
    void placeholderApiTokensAreFilledOnlyWhenItIsEnabled() throws Exception {
        String config = config("xyz: \"", "xyz: \"%player_name% ");
        // With PlaceholderAPI named as enabled, the token becomes the name; without it, the token
        // stays as typed.
        assertTrue(run(config, true, "join Steve", "tick 1").contains("[Steve boss bar] Steve §x"));
        assertTrue(run(config, false, "join Steve", "tick 1").contains("[Steve boss bar] %player_name% §x"));
    }

    @Test
    void printTurnsAmpersandCodesAndHexColoursIntoChatColours() {
        assertEquals("§aGo §x§f§f§8§8§0§0now&z", Print.hex("&aGo &#ff8800now&z"));
    }

    /**
     * Its output stream is null, so nothing may be sent to this player.
     */
    static Player at(long time, float yaw) {
        World world = new World();
        world.setTime(time);
        return new Player("Steve", new Location(world, 0, 64, 0, yaw), Set.of(), null);
    }

    @Test
    void timeIsA12HourClock() {
        // 18000 and 6000 are midnight and noon, and both read 12:00 with no AM or PM.
        assertEquals("12:00", Placeholders.getTime(at(18000, 0)));
        assertEquals("12:00", Placeholders.getTime(at(6000, 0)));
    }

    @Test
    void directionAndNightFollowYawAndWorldHours() {
        assertEquals("NE", Placeholders.getDirection(at(0, -135)));
        assertEquals("Day", Placeholders.getDayNight(10));
        assertEquals("Night", Placeholders.getDayNight(22));
        assertEquals("Day", Placeholders.getDayNight(23));
    }
}

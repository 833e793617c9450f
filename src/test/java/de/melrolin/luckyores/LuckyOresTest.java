/*
 * Tests LuckyOres end to end: each test starts a Server that loads the plug-in through plugin.yml
 * on the test class path, drives it with console lines, and checks the printed text and the saved
 * settings.yml. deleteDataFolder runs before each test, so every test's first start sees no data
 * folder. start and run clear the shared buffer first, so each returns only the text printed by
 * that one call. run needs the server field that start sets, so start comes first. saved rereads
 * the file from disk each time, and edit changes it directly, which lets tests check when the
 * plug-in rereads its settings.
 */
package de.melrolin.luckyores;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Runs the plug-in in the stand-in server, from its plugin.yml on the test class path. */
class LuckyOresTest {

    /**
     * DROPS is the last line breakBlock prints when no listener cleared the drops; NO_DROPS is
     * printed when both items and experience were turned off.
     */
    private static final String DROPS = "drops items: true, drops experience: true";
    private static final String NO_DROPS = "drops items: false, drops experience: false";
    /**
     * Usage lines printed after a refused command; the tests compare with endsWith, so any text
     * printed before them is not checked.
     */
    private static final String ORE_USAGE = "/orechance <ore> <default-chance> <increased-chance>";
    private static final String FORTUNE_USAGE = "/fortuneboost <level> <chance-boost>";

    /**
     * Relative to the working directory, where Server.enable puts the data folder of the plug-in
     * that plugin.yml names LuckyOres.
     */
    private final File settings = new File("plugins/LuckyOres/settings.yml");
    /**
     * Every Server this test creates prints into this one buffer.
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void deleteDataFolder() throws IOException {
        // Without this check, Files.walk would throw on the first run, when no folder exists yet.
        if (!settings.getParentFile().exists()) return;
        try (Stream<Path> files = Files.walk(settings.getParentFile().toPath())) {
            // Reverse order puts each child path before its parent, so files are deleted before
            // their folders; File.delete fails quietly, returning false, on a folder that is not
            // empty.
            files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    private String start() throws Exception {
        output.reset();
        // The constructor also replaces the static Bukkit.server, so after a restart the console
        // sender belongs to the newest server.
        server = new Server(new PrintStream(output, true, UTF_8));
        server.enable(getClass().getClassLoader());
        return output.toString(UTF_8);
    }

    private String run(String line) throws Exception {
        output.reset();
        server.run(line);
        return output.toString(UTF_8);
    }

    private FileConfiguration saved() {
        return YamlConfiguration.loadConfiguration(settings);
    }

    /**
     * The plug-in does not see this change until it restarts or runs /luckyores reload.
     */
    private void edit(String path, Object value) throws IOException {
        FileConfiguration configuration = saved();
        configuration.set(path, value);
        configuration.save(settings);
    }

    @Test
    void startCreatesSettingsAndListens() throws Exception {
        assertEquals("[LuckyOres] Creating configuration (settings.yml)\n[LuckyOres] Listening for ore-mines...\n", start());
        assertEquals(LuckyOres.PLUGIN_VERSION, saved().getDouble("config.version"));
    }

    @Test
    void startOverwritesSettingsWithoutRootAndResetsAnotherVersion() throws Exception {
        start();
        // A value changed under the current version survives a restart.
        edit("config.settings.chances.DIAMOND.default", 0.9);
        assertTrue(start().startsWith("[LuckyOres] Listening"));
        assertEquals(0.9, saved().getDouble("config.settings.chances.DIAMOND.default"));

        // Any other version makes start reset the file, which brings DIAMOND's default back to
        // 0.3.
        edit("config.version", 0.9);
        assertTrue(start().startsWith("[LuckyOres] Resetting configuration (settings.yml)"));
        assertEquals(0.3, saved().getDouble("config.settings.chances.DIAMOND.default"));

        // A file without the config root is treated as missing and created again.
        Files.writeString(settings.toPath(), "other: 1\n");
        assertTrue(start().startsWith("[LuckyOres] Creating configuration (settings.yml)"));
        assertTrue(saved().contains("config.settings.chances.DIAMOND"));
    }

    @Test
    void luckyOresListsCommandsAndReloads() throws Exception {
        start();
        assertTrue(run("luckyores").startsWith("[LuckyOres] v. 1.0\n - /orechance"));
        // Extra words still give the listing; only the single unknown word below is refused.
        assertTrue(run("luckyores a b").startsWith("[LuckyOres] v. 1.0"));
        assertEquals("[LuckyOres] Usage: /luckyores reload\n/luckyores [reload]\n", run("luckyores foo"));

        // With both chances at 1, a break always drops. The edit sets the default to 0 on disk
        // only, so the break before the reload still drops, and only after it does a player
        // without permissions get the chance of 0.
        run("orechance diamond 1 1");
        edit("config.settings.chances.DIAMOND.default", 0);
        assertTrue(run("break DIAMOND_ORE 0").endsWith(DROPS + "\n"), "not read before the reload");
        assertEquals("[LuckyOres] Reloaded configuration files.\n", run("luckyores reload"));
        assertTrue(run("break DIAMOND_ORE 0").endsWith(NO_DROPS + "\n"));
    }

    @Test
    void oreChanceSavesBothChancesAndCompletes() throws Exception {
        start();
        assertEquals("[LuckyOres] Increased ore chances for DIAMOND\n - default-chance: 0.2\n - increased-chance: 0.4\n",
                run("orechance diamond 0.2 0.4"));
        assertEquals(0.2, saved().getDouble("config.settings.chances.DIAMOND.default"), 1e-6);
        assertEquals(0.4, saved().getDouble("config.settings.chances.DIAMOND.increased"), 1e-6);

        // The trailing space matters: run splits with a limit of -1, so an empty last argument
        // reaches the completer, which then completes the next position.
        assertTrue(run("tab orechance ").contains("DIAMOND"));
        assertTrue(run("tab orechance diamond ").startsWith("[1.0, 0.9"));
    }

    @Test
    void oreChanceRefusesWrongInput() throws Exception {
        start();
        // In order: a negative chance, NaN, a missing argument, a non-number, and an unknown ore.
        for (String line : new String[] {"orechance diamond -1 0.4", "orechance diamond 0.4 NaN", "orechance diamond 0.2", "orechance diamond abc 0.4", "orechance nosuchore 0.2 0.4"}) {
            assertTrue(run(line).endsWith(ORE_USAGE + "\n"), line);
        }
        // The file still holds the defaults from the first start, 0.3 and 0.5, so no refused line
        // saved anything.
        assertEquals(0.3, saved().getDouble("config.settings.chances.DIAMOND.default"), 1e-6);
        assertEquals(0.5, saved().getDouble("config.settings.chances.DIAMOND.increased"), 1e-6);
    }

    @Test
    void fortuneBoostSavesLevelsOneToThreeAndCompletes() throws Exception {
        start();
        assertEquals("[LuckyOres] Set the boost level for fortune 2 pickaxes to 0.5\n", run("fortuneboost 2 0.5"));
        assertEquals(0.5, saved().getDouble("config.settings.fortune.2"));
        // Level 7 lies outside 1 to 3; the next two lines are a missing boost and a word instead
        // of a level.
        assertTrue(run("fortuneboost 7 0.5").endsWith(FORTUNE_USAGE + "\n"));
        assertTrue(run("fortuneboost 2").endsWith(FORTUNE_USAGE + "\n"));
        assertTrue(run("fortuneboost two 0.5").endsWith(FORTUNE_USAGE + "\n"));
        assertEquals(0.5, saved().getDouble("config.settings.fortune.2"));

        assertEquals("[1, 2, 3]\n", run("tab fortuneboost "));
        assertTrue(run("tab fortuneboost 1 ").startsWith("[1.0, 0.9"));
    }

    @Test
    void miningRollsTheChance() throws Exception {
        start();
        // Chances of exactly 0 and 1 make each roll certain: no permission uses the default of 0,
        // and luckyores.chance uses the increased chance of 1. The deepslate ore counts as
        // DIAMOND.
        run("orechance diamond 0 1");
        assertEquals("title: Unlucky! / The ore dropped nothing.\nsound: ENTITY_VILLAGER_NO\n" + NO_DROPS + "\n", run("break DEEPSLATE_DIAMOND_ORE 0"));
        assertEquals("title: Lucky! / The ore dropped its loot.\nsound: ENTITY_PLAYER_LEVELUP\n" + DROPS + "\n", run("break DIAMOND_ORE 0 luckyores.chance"));
    }

    @Test
    void miningLeavesBypassUnmatchedAndCertainBlocksAlone() throws Exception {
        start();
        run("orechance diamond 0 0");
        // The exact match shows that no title or sound was sent for the bypass permission or for
        // STONE, which has no chance entry.
        assertEquals(DROPS + "\n", run("break DIAMOND_ORE 0 luckyores.bypass"));
        assertEquals(DROPS + "\n", run("break STONE 0"));
        // With a default of 1, even a player holding luckyores.chance with an increased chance of
        // 0 is left alone.
        run("orechance diamond 1 0");
        assertEquals(DROPS + "\n", run("break DIAMOND_ORE 0 luckyores.chance"));
    }

    @Test
    void fortuneBoostCountsOnlyWhenEnabled() throws Exception {
        start();
        // Both chances are 0, so only the level-3 boost of 1 can make the break drop.
        run("orechance diamond 0 0");
        run("fortuneboost 3 1");
        assertTrue(run("break DIAMOND_ORE 3").endsWith(DROPS + "\n"));

        // Turning the boost off on disk takes effect only after the reload, which brings back the
        // chance of 0.
        edit("config.settings.fortune.enabled", false);
        run("luckyores reload");
        assertTrue(run("break DIAMOND_ORE 3").endsWith(NO_DROPS + "\n"));
    }
}

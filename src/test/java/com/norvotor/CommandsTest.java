/*
 * Starts a test server on a temporary folder and types the plug-in's commands, either as console
 * lines or, through "as P", as a player. The tests then check the printed answers, the item that
 * "show" describes and the files in the data folder. Each TestServer.run returns only what was
 * printed since the call before it, so every assertion sees the output of its own lines.
 */
package com.norvotor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.craftbukkit.UnversionedServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in's start and its commands, typed as a person would. */
class CommandsTest {
    /**
     * Second servers within one test take subfolders such as off, lore and more, so their data
     * folders stay apart.
     */
    @TempDir
    File folder;

    @Test
    void enableExportsTheSettingsFilesAndLoadsTheTemplates() throws Exception {
        TestServer s = new TestServer(folder);
        // run with no lines returns what the start itself printed.
        assertTrue(s.run().contains("[INFO] [Weber's RPG Item Loader]WRL插件加载完成!"));
        for (String name : new String[] {"config.yml", "items.yml", "info.yml"}) {
            // Each exported file must match the copy shipped on the test class path byte for byte.
            byte[] shipped = Files.readAllBytes(Paths.get(getClass().getClassLoader().getResource(name).toURI()));
            assertArrayEquals(shipped, Files.readAllBytes(new File(s.data, name).toPath()), name);
        }
        s.run("player P", "give P hand SHIELD", "as P wrlLBI guardArmor");
        // guardArmor's armor is listed as 100.00, read from the items.yml that was just exported.
        assertTrue(s.run("as P wrlCheck").contains("[armor]: 100.00"));

        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // A server class in org.bukkit.craftbukkit, with no version segment, must still load the
        // plug-in.
        new UnversionedServer(new File(folder, "newer"), new PrintStream(printed, true, "UTF-8")).start();
        assertTrue(new String(printed.toByteArray(), StandardCharsets.UTF_8).contains("WRL插件加载完成!"));
    }

    @Test
    void wrlLogsTheVersionForTheConsoleOnly() throws Exception {
        TestServer s = new TestServer(folder);
        assertTrue(s.run("WRL").contains("[INFO] [Weber's RPG Item Loader]Weber's RPGItem Loader version 1.6.7 Beta"));
        s.run("player P");
        // From P, WRL only echoes the usage and never the version, which goes to the console log
        // alone.
        String answer = s.run("as P WRL");
        assertTrue(answer.startsWith("[P] /WRL"), answer);
        assertFalse(answer.contains("version 1.6.7"));
    }

    @Test
    void wrlLBITagsTheHeldItemUnlessNBTAPIIsOff() throws Exception {
        TestServer s = new TestServer(folder);
        s.run("player P", "give P hand STICK");
        assertTrue(s.run("as P wrlLBI flameSword").contains("[P] 物品flameSword战斗属性附加至手持物品"));
        assertTrue(s.run("show P").contains("tags {weber_id=flameSword}"));
        // With no argument the answer is the command's usage line.
        assertTrue(s.run("as P wrlLBI").contains("[P] /wrlLBI <template>"));

        TestServer off = new TestServer(new File(folder, "off"), "config.yml", "noNBTAPI: true\n");
        off.run("player P", "give P hand STICK");
        // With noNBTAPI the command refuses, and the stick keeps no tags.
        assertTrue(off.run("as P wrlLBI flameSword").contains("[P] 很抱歉，由于前置NBTAPI插件未正确工作，此指令不可用。"));
        assertTrue(off.run("show P").contains("tags {}"));
    }

    @Test
    void wrlLIIRenamesTheHeldItemAndShowsTheInfo() throws Exception {
        TestServer s = new TestServer(folder);
        s.run("player P", "give P hand STICK");
        String said = s.run("as P wrlLII flameSword");
        assertTrue(said.contains("[P] 该物品修正名: 烈焰之剑"), said);
        assertTrue(said.contains("[P] 物品描述: 剑身上燃着不灭的烈焰"), said);
        // wrlLII sets the name, the lore and a weber_info_id tag, which is a different tag from
        // wrlLBI's weber_id.
        assertTrue(s.run("show P").contains("P holds STICK named 烈焰之剑 lore [剑身上燃着不灭的烈焰] tags {weber_info_id=flameSword}"));
        assertTrue(s.run("as P wrlLII").contains("[P] /wrlLII <info>"));
        // An unknown id gets the same usage answer as a missing one and leaves the earlier tag in
        // place.
        assertTrue(s.run("as P wrlLII nothing").contains("[P] /wrlLII <info>"));
        assertTrue(s.run("show P").contains("tags {weber_info_id=flameSword}"));

        // An entry with no lores, or with a number for a lore, loads and does not stop the ones after it.
        TestServer more = new TestServer(new File(folder, "more"), "info.yml", "bare: {name: 素}\nnumbered: {name: 数, lores: [7]}\n");
        more.run("player P", "give P hand STICK", "as P wrlLII bare");
        // With no lores key the lore stays null rather than becoming an empty list.
        assertTrue(more.run("show P").contains("named 素 lore null"));
        more.run("as P wrlLII numbered");
        // The number 7 in the list is read as the text 7.
        assertTrue(more.run("show P").contains("named 数 lore [7]"));
    }

    @Test
    void wrlCheckListsTheTemplateOrSaysTheItemIsNotOne() throws Exception {
        TestServer s = new TestServer(folder);
        s.run("player P", "give P hand STICK", "as P wrlLBI flameSword", "player Q");
        String check = s.run("as P wrlCheck");
        assertTrue(check.contains("[P] 该物品战斗附加id: flameSword"), check);
        assertTrue(check.contains("[damage]: 4.00") && check.contains("[critMul]: 0.50"), check);
        // Q holds nothing tagged, so wrlCheck says the item may not be a WRL item.
        assertTrue(s.run("as Q wrlCheck").contains("[Q] 此物品可能不是WRL插件物品"));

        TestServer lore = new TestServer(new File(folder, "lore"), "config.yml", "loreCheck: true\n");
        lore.run("player P", "give P head HELMET 守护之盔", "give P hand STICK 无名");
        // With loreCheck on, only guardArmor is listed, matched by the helmet's lore; the stick's
        // 无名 matches no template.
        assertTrue(lore.run("as P wrlCheck").contains("[P] 生效的LoreCheck词条：  [guardArmor]"));
    }

    @Test
    void wrlJumpSetsAnUpwardVelocityFromANumberOnly() throws Exception {
        TestServer s = new TestServer(folder);
        s.run("player P", "as P wrlJump 1.5");
        assertTrue(s.run("show P").contains("velocity 0.00 1.50 0.00"));
        s.run("as P wrlJump high");
        // A word that is not a number leaves the earlier 1.5 in place.
        assertTrue(s.run("show P").contains("velocity 0.00 1.50 0.00"));
    }

    @Test
    void reloadTakesAnEditedTemplateIntoFightsAndWrlCheck() throws Exception {
        TestServer s = new TestServer(folder);
        s.run("player P", "mob M", "give P hand STICK", "as P wrlLBI flameSword");
        // crit 0 takes the chance out, so the hit's damage is fixed.
        s.write("items.yml", "flameSword:\n  damage: 9\n  crit: 0\n");
        s.run("wrlReloadConf");
        assertTrue(s.run("as P wrlCheck").contains("[damage]: 9.00"));
        s.run("hit P M 1");
        // Base 1 plus the reloaded damage 9 takes M from 20 to 10; the old damage 4 would have
        // left 15.
        assertEquals(10, s.health("M"), 1e-9);
    }
}

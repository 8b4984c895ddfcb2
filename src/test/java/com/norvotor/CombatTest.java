/*
 * Runs fights on a test server through its text commands, then checks the victim's health and the
 * battle report against numbers worked out by hand from each template. Most tests go through
 * armed, which gives each call a data folder of its own holding ITEMS plus any extra settings
 * files, a player P with a tagged stick, and a mob M. The extension test adds lambdas to
 * CombatController's static lists and removes them in finally blocks, because static lists live on
 * past a single test.
 */
package com.norvotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norvotor.controller.CombatController;
import com.norvotor.weberInterface.AttrModFunction;
import com.norvotor.weberInterface.WebersVirtualEntity;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.v1_12_R1.Living;

/** Fights between the stand-in server's entities, with the shipped templates or a test's own. */
class CombatTest {
    private static final double EPSILON = 1e-6;

    /**
     * JUnit makes a fresh temporary folder for each test method, so servers of different tests
     * never share files.
     */
    @TempDir
    File folder;

    /** Templates with whole numbers only and no chance, so every hit's damage is known. */
    private static final String ITEMS = String.join("\n",
            "sword: {innerName: 剑, damage: 4}",
            "bow: {rangedPower: 5, meleePower: 7}",
            "crit: {crit: 3, critMul: 0.5}",
            "stab: {backstab: 1}",
            "blade: {damage: 4, armorDecrease: 0.5, armorSub: 100}",
            "pierce: {damage: 4, armorSub: 400}",
            "plate: {armor: 100, armorIncrease: 1}",
            "execute: {executeDamage: 0.01}",
            "reaper: {annihilation: 0.3}",
            "heal: {attackHeal: 5}",
            "weak: {appendDamage: -10}",
            "push: {repel: 2, blow: 1}",
            "");

    /**
     * Counts the armed calls within one test, so each server gets a folder of its own: server1,
     * server2 and so on.
     */
    private int servers;

    /** A server of its own with ITEMS and these files, P holding a stick tagged with template, and M a mob. */
    private TestServer armed(String template, String... files) throws Exception {
        // Builds the name and content pairs that TestServer writes in order: items.yml with ITEMS
        // first, then the caller's files, so a caller's own items.yml would overwrite it.
        String[] all = new String[files.length + 2];
        all[0] = "items.yml";
        all[1] = ITEMS;
        System.arraycopy(files, 0, all, 2, files.length);
        TestServer s = new TestServer(new File(folder, "server" + ++servers), all);
        // wrlLBI tags the stick P holds with the template's id, so every hit by P takes that
        // template's attributes.
        s.run("player P", "mob M", "give P hand STICK", "as P wrlLBI " + template);
        return s;
    }

    @Test
    void aTaggedWeaponOrLoreRaisesTheDamageAndATaggedDefenceLowersIt() throws Exception {
        // flameSword has a crit chance, so only an upper bound on M is checked: base 4 plus its
        // damage 4 takes at least 8.
        TestServer s = new TestServer(folder);
        s.run("player P", "mob M", "mob A", "give P hand STICK", "as P wrlLBI flameSword");
        String report = s.run("hit P M 4");
        assertTrue(report.contains("[P] §f§r[ §6§oWeber's RPGItem Loader§f§r ] : §f4.00伤害"), report);
        assertTrue(report.contains("总计"), report);
        assertTrue(s.health("M") <= 12, report);

        s.run("player V", "give V hand SHIELD", "as V wrlLBI guardArmor", "hit A V 4");
        // guardArmor on V's shield lowers mob A's 4 to 2, leaving V at 18.
        assertEquals(18, s.health("V"), EPSILON);

        // With loreCheck on, a lore line alone, on a stick with no tag, raises the damage as a
        // template does.
        TestServer lore = new TestServer(new File(folder, "lore"), "config.yml", "loreCheck: true\n");
        lore.run("player Q", "mob M", "give Q hand STICK 烈焰之力");
        lore.run("hit Q M 4");
        assertTrue(lore.health("M") <= 12);
    }

    @Test
    void aBowShotIsTheShootersAndTakesRangedAttributesOnly() throws Exception {
        TestServer s = armed("bow");
        assertTrue(s.run("shoot P M 2").contains("[P] 投掷物向量模3.00"));
        // The shot of 2 takes rangedPower 5 only, so 20 − 7 = 13; the melee hit of 2 then takes
        // meleePower 7 only, so 13 − 9 = 4.
        assertEquals(13, s.health("M"), EPSILON);
        s.run("hit P M 2");
        assertEquals(4, s.health("M"), EPSILON);
    }

    /**
     * A living entity that is marked as virtual; a hit it deals must keep the damage the event was
     * built with.
     */
    private static class Ghost extends Living implements WebersVirtualEntity {
        Ghost() {
            super("ghost");
        }

        @Override
        public void setName(String s) {
        }
    }

    @Test
    void extensionFunctionsChangeAHitAndVirtualEntitiesAreLeftAlone() throws Exception {
        TestServer s = armed("sword");
        // Runs before the count and sets damage to 6, whatever the templates gave.
        AttrModFunction before = (attrs, e) -> {
            attrs.put("damage", 6.0);
            return attrs;
        };
        // Runs after the count and adds 4 to whatever damage was counted.
        AttrModFunction after = (attrs, e) -> {
            attrs.put("damage", attrs.getOrDefault("damage", 0.0) + 4);
            return attrs;
        };
        CombatController.beforeCountModsLink.add(before);
        try {
            s.run("mob A", "mob N", "hit A N 4");
            // A and N hold no template, yet before sets damage to 6: 4 + 6 = 10 taken, so N is
            // left at 10.
            assertEquals(10, s.health("N"), EPSILON);
            // Fired straight through the plugin manager, so the damage read back is the plug-in's
            // answer for a virtual damager.
            EntityDamageByEntityEvent ghostly = new EntityDamageByEntityEvent(new Ghost(), s.server.entity("N"), DamageCause.ENTITY_ATTACK, 4);
            Bukkit.getPluginManager().callEvent(ghostly);
            assertEquals(4, ghostly.getDamage(), EPSILON);
        } finally {
            // Removed in finally so that a failed assertion cannot leave the function in the
            // static list for later tests.
            CombatController.beforeCountModsLink.remove(before);
        }
        CombatController.afterCountModsLink.add(after);
        try {
            s.run("hit P M 4");
            // Base 4, plus the sword's 4, plus after's 4 makes 12, so M falls to 8.
            assertEquals(8, s.health("M"), EPSILON);
            // It also counts on a hit where no one holds a template.
            s.run("hit A N 4");
            // 4 + 4 = 8 takes N from 10 to 2.
            assertEquals(2, s.health("N"), EPSILON);
        } finally {
            CombatController.afterCountModsLink.remove(after);
        }
    }

    @Test
    void critAboveOneGivesSureLevels() throws Exception {
        TestServer s = armed("crit");
        // crit 3 gives 3 sure levels of critMul 0.5: 4 × 3 × 0.5 = 6 extra, so 10 is taken in all.
        assertTrue(s.run("hit P M 4").contains("§c§l6.00暴击!!"));
        assertEquals(20 - (4 + 4 * 3 * 0.5), s.health("M"), EPSILON);
    }

    @Test
    void backstabCountsOnlyFromMoreThan120Degrees() throws Exception {
        TestServer s = armed("stab");
        // M stands at 0 0 0 facing +z.
        s.run("tp P 2 0 -2 0", "hit P M 4");
        // Seen from M, P at (2, 0, −2) lies 135 degrees off +z, which is past 120, so backstab 1
        // adds another 4 and M drops to 12.
        assertEquals(12, s.health("M"), EPSILON);
        s.run("tp P 2 0 0 0", "hit P M 4");
        // At (2, 0, 0) the angle is exactly 90 degrees, so only the base 4 counts: 12 − 4 = 8.
        assertEquals(8, s.health("M"), EPSILON);
    }

    @Test
    void armourIsRaisedByArmorIncreaseAndLoweredByArmorDecreaseAndSub() throws Exception {
        TestServer s = armed("blade");
        s.run("player V", "give V hand SHIELD", "as V wrlLBI plate", "hit P V 4");
        // 100 + 100% - 50% - 100 = 50 armour takes 50/(100+50) of the bonus 4 off the injury.
        assertEquals(20 - (8 - 4 * 50 / 150.0), s.health("V"), EPSILON);
        // pierce retags the same stick, and a fresh victim W at full health keeps this case apart
        // from V.
        s.run("as P wrlLBI pierce", "player W", "give W hand SHIELD", "as W wrlLBI plate", "hit P W 2");
        // 200 - 400 = -200 armour makes the bonus 4 (1 + 200/100) times as much.
        assertEquals(20 - (2 + 3 * 4), s.health("W"), EPSILON);
    }

    @Test
    void executeAndAnnihilationFollowTheVictimsHealth() throws Exception {
        TestServer s = armed("execute");
        s.run("hit P M 4");
        // At full health executeDamage adds nothing: 20 − 4 = 16.
        assertEquals(16, s.health("M"), EPSILON);
        s.run("health M 10", "hit P M 4");
        // At 10 of 20 the test expects 4 × 50 × 0.01 = 2 extra on top of the base 4, leaving 4.
        assertEquals(10 - (4 + 4 * 50 * 0.01), s.health("M"), EPSILON);

        s.run("as P wrlLBI reaper", "mob N", "health N 10", "hit P N 1");
        // At half health reaper adds nothing; at 5 of 20, a quarter, the execute damage equals the
        // 5 left and N ends at 0.
        assertEquals(9, s.health("N"), EPSILON);
        s.run("health N 5");
        assertTrue(s.run("hit P N 1").contains("§c5.00处决伤害"));
        assertEquals(0, s.health("N"), EPSILON);
    }

    @Test
    void healingStopsAtMaximumHealthAndDamageAtZero() throws Exception {
        TestServer s = armed("heal");
        s.run("health P 18");
        assertTrue(s.run("hit P M 4").contains("§22.00治疗"));
        // attackHeal 5 on P at 18 reports only 2, since health stops at the maximum of 20.
        assertEquals(20, s.health("P"), EPSILON);
        s.run("as P wrlLBI weak");
        assertTrue(s.run("hit P M 4").contains("总计: §60.00伤害"));
        // weak's −10 on a base 4 would give −6; the total stops at 0.00, so M stays at the 16 left
        // by the first hit.
        assertEquals(16, s.health("M"), EPSILON);
    }

    @Test
    void playerOnlyEndsAFightBetweenTwoMobs() throws Exception {
        TestServer s = armed("sword", "config.yml", "playerOnly: true\nloreCheck: true\n");
        s.run("mob A", "give A hand STICK 剑", "hit A M 4");
        // With playerOnly, mob A's lore sword adds nothing in a fight between two mobs, so only
        // the base 4 lands.
        assertEquals(16, s.health("M"), EPSILON);
        s.run("hit P M 4");
        // P's hit still takes the base 4 plus the sword's 4: 16 − 8 = 8.
        assertEquals(8, s.health("M"), EPSILON);
    }

    @Test
    void noOriginDamageLeavesOnlyTheAttributes() throws Exception {
        TestServer s = armed("sword", "config.yml", "noOriginDamage: true\n");
        s.run("hit P M 10");
        // The base 10 is dropped and only the sword's 4 is taken.
        assertEquals(16, s.health("M"), EPSILON);
    }

    @Test
    void lightBattleEchoLeavesOutTheBaseDamageAndNoEchoSaysNothing() throws Exception {
        String report = armed("sword", "config.yml", "lightBattleEcho: true\n").run("hit P M 4");
        // 8.00 is base 4 plus sword 4; the line for the base 4.00 alone is left out.
        assertTrue(report.contains("总计: §68.00伤害"), report);
        assertFalse(report.contains("4.00伤害"), report);
        // With battleEcho false, P is sent no line at all.
        assertFalse(armed("sword", "config.yml", "battleEcho: false\n").run("hit P M 4").contains("[P]"));
    }

    @Test
    void repelPushesAwayFromTheAttackerAndBlowLifts() throws Exception {
        TestServer s = armed("push");
        s.run("tp M 0 0 3 0", "hit P M 4");
        // M, moved to z 3, is pushed 2 along +z away from P and lifted 1 by blow.
        assertTrue(s.run("show M").contains("velocity 0.00 1.00 2.00"));
    }

    @Test
    void loreCountsATemplateOncePerSideOnTopOfTheTag() throws Exception {
        TestServer s = armed("sword", "config.yml", "loreCheck: true\n");
        s.run("give P offhand STICK 剑", "give P head HELMET 剑之盔", "hit P M 4");
        // Base 4, plus the tagged sword's 4, plus one lore 4 that the offhand and the helmet
        // share: 12 taken.
        assertEquals(20 - (4 + 4 + 4), s.health("M"), EPSILON);
    }
}

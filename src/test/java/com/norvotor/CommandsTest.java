package com.norvotor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in's start and its commands, typed as a person would. */
class CommandsTest {
    @TempDir
    File folder;

    @Test
    void reloadTakesAnEditedTemplateIntoFightsAndWrlCheck() throws Exception {
        TestServer s = new TestServer(folder);
        s.run("player P", "mob M", "give P hand STICK", "as P wrlLBI flameSword");
        s.write("items.yml", "flameSword:\n  damage: 9\n  crit: 0\n");
        s.run("wrlReloadConf");
        assertTrue(s.run("as P wrlCheck").contains("[damage]: 9.00"));
        s.run("hit P M 1");
        assertEquals(10, s.health("M"), 1e-9);
    }
}

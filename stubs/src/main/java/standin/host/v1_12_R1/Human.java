/*
 * Part of the stand-in server: a player, whose messages are printed as [NAME] text.
 */
package standin.host.v1_12_R1;

import java.io.PrintStream;

import org.bukkit.entity.Player;

class Human extends Living implements Player {
    private final PrintStream out;

    Human(String name, PrintStream out) {
        super(name);
        this.out = out;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + getName() + "] " + message);
    }
}

/*
 * Stand-in for the host, a Minecraft server, reduced to what this plug-in needs. It loads the
 * plug-in named by plugin.yml on the classpath, with its data folder at plugins/<name>/ under the
 * working folder, and reads one action a line:
 *
 *   player NAME                  a player: health 20 of 20, at 0 0 0, facing +z, on the ground
 *   mob NAME                     a living entity that is not a player, the same otherwise
 *   give NAME SLOT TYPE [LORE]   a new item in hand|offhand|head|chest|legs|feet, with one lore line
 *   tp NAME X Y Z YAW            move and turn it; it is on the ground when Y is 0
 *   health NAME H                set its health
 *   as NAME COMMAND [ARGS]       the player types the command
 *   COMMAND [ARGS]               the console types it
 *   hit A B DAMAGE               A strikes B
 *   shoot A B DAMAGE             A looses an arrow (speed 3) toward B, and it hits B
 *   dot B CAUSE DAMAGE           B takes FIRE_TICK, POISON or WITHER damage with no source
 *   show NAME                    its health, place, velocity and main-hand item
 *
 * One tick passes after each line. It prints log lines, players' messages as [NAME] text, and the
 * victim's health after each damage event. Its package's version segment (v1_12_R1) is what the
 * plug-in reads as the server version.
 */
package standin.host.v1_12_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    private final File folder;
    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final CommandSender console = logger::info;
    private final Map<String, Living> entities = new HashMap<>();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long tick;
    private JavaPlugin plugin;

    public StandInServer(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + record.getLevel() + "] " + record.getMessage()
                        + (record.getThrown() == null ? "" : " (" + record.getThrown() + ")"));
            }

            @Override
            public void flush() {
                out.flush();
            }

            @Override
            public void close() {
            }
        });
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        StandInServer server = new StandInServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.line(line);
        }
        server.stop();
    }

    /** Reads plugin.yml, creates its main class, hands it its data folder and logger, and enables it. */
    public void start() throws ReflectiveOperationException {
        YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(
                StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
        ConfigurationSection section = description.getConfigurationSection("commands");
        for (String name : section.getKeys(false)) {
            commands.put(name.toLowerCase(Locale.ROOT), new Command(name, section.getConfigurationSection(name).getString("usage")));
        }
        String name = description.getString("name");
        plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(new File(folder, "plugins"), name), logger);
        logger.info("Enabling " + name + " v" + description.getString("version"));
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
        logger.info("Plug-in disabled");
    }

    /** Does one action, then lets one tick pass. */
    public void line(String line) {
        try {
            if (!line.trim().isEmpty()) {
                act(line.trim());
            }
        } catch (RuntimeException e) {
            out.println("Cannot do \"" + line + "\": " + e);
        }
        tick++;
        for (Runnable task : new ArrayList<>(tasks.keySet())) {
            if (tasks.get(task) <= tick) {
                tasks.remove(task);
                task.run();
            }
        }
    }

    public Living entity(String name) {
        Living entity = entities.get(name);
        if (entity == null) {
            throw new IllegalArgumentException("no entity named " + name);
        }
        return entity;
    }

    private void act(String line) {
        String[] word = line.split(" +");
        switch (word[0]) {
            case "player":
                entities.put(word[1], new Human(word[1], out));
                break;
            case "mob":
                entities.put(word[1], new Living(word[1]));
                break;
            case "give":
                String[] give = line.split(" +", 5);
                ItemStack item = new ItemStack(word[3]);
                if (give.length == 5) {
                    ItemMeta meta = item.getItemMeta();
                    meta.setLore(Collections.singletonList(give[4]));
                    item.setItemMeta(meta);
                }
                entity(word[1]).slots.put(word[2], item);
                break;
            case "tp":
                entity(word[1]).setLocation(new Location(Double.parseDouble(word[2]), Double.parseDouble(word[3]),
                        Double.parseDouble(word[4]), Float.parseFloat(word[5])));
                break;
            case "health":
                entity(word[1]).setHealth(Double.parseDouble(word[2]));
                break;
            case "as":
                dispatch(entity(word[1]), line.split(" +", 3)[2]);
                break;
            case "hit":
                damage(new EntityDamageByEntityEvent(entity(word[1]), entity(word[2]), DamageCause.ENTITY_ATTACK, Double.parseDouble(word[3])));
                break;
            case "shoot":
                shoot(entity(word[1]), entity(word[2]), Double.parseDouble(word[3]));
                break;
            case "dot":
                damage(new EntityDamageEvent(entity(word[1]), DamageCause.valueOf(word[2]), Double.parseDouble(word[3])));
                break;
            case "show":
                show(entity(word[1]));
                break;
            default:
                dispatch(console, line);
        }
    }

    private void shoot(Living shooter, Living target, double damage) {
        Vector aim = target.getLocation().subtract(shooter.getLocation()).toVector();
        Vector direction = aim.length() == 0 ? shooter.getLocation().getDirection() : aim.normalize();
        Arrow arrow = new Arrow(shooter);
        arrow.setLocation(shooter.getLocation());
        arrow.setVelocity(direction.multiply(3));
        EntityShootBowEvent shot = new EntityShootBowEvent(shooter, arrow);
        callEvent(shot);
        if (!shot.isCancelled()) {
            damage(new EntityDamageByEntityEvent(arrow, target, DamageCause.PROJECTILE, damage));
        }
    }

    private void damage(EntityDamageEvent event) {
        callEvent(event);
        Living victim = (Living) event.getEntity();
        if (!event.isCancelled()) {
            victim.setHealth(Math.max(0, victim.getHealth() - event.getFinalDamage()));
        }
        out.println(String.format(Locale.ROOT, "%s health %.2f/%.2f", victim.getName(), victim.getHealth(), victim.getMaxHealth()));
    }

    private void show(Living entity) {
        Location at = entity.getLocation();
        Vector velocity = entity.getVelocity();
        out.println(String.format(Locale.ROOT, "%s health %.2f/%.2f at %.2f %.2f %.2f yaw %.2f velocity %.2f %.2f %.2f",
                entity.getName(), entity.getHealth(), entity.getMaxHealth(), at.getX(), at.getY(), at.getZ(), at.getYaw(),
                velocity.getX(), velocity.getY(), velocity.getZ()));
        ItemStack item = entity.getItemInMainHand();
        ItemMeta meta = item.getItemMeta();
        out.println(entity.getName() + " holds " + item.getType()
                + (meta == null ? "" : " named " + meta.getDisplayName() + " lore " + meta.getLore()) + " tags " + item.getTags());
    }

    /** Runs a command as Bukkit does: unknown, usage on a false answer, or an internal error. */
    private void dispatch(CommandSender sender, String text) {
        String[] word = text.split(" +");
        Command command = commands.get(word[0].toLowerCase(Locale.ROOT));
        if (command == null) {
            sender.sendMessage("Unknown command: " + word[0]);
            return;
        }
        try {
            if (!plugin.onCommand(sender, command, word[0], Arrays.copyOfRange(word, 1, word.length))) {
                sender.sendMessage(command.getUsage().replace("<command>", word[0]));
            }
        } catch (Throwable t) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            logger.log(Level.SEVERE, "Command \"" + text + "\" failed", t);
        }
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public void registerEvents(Listener listener, JavaPlugin owner) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.put(method, listener);
            }
        }
    }

    /** Delivers the event to every handler whose parameter type accepts it. */
    @Override
    public void callEvent(Event event) {
        for (Map.Entry<Method, Listener> handler : handlers.entrySet()) {
            if (handler.getKey().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getKey().invoke(handler.getValue(), event);
                } catch (InvocationTargetException e) {
                    logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.getKey().getName(), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    @Override
    public void runTaskLater(JavaPlugin owner, Runnable task, long delay) {
        tasks.put(task, tick + delay);
    }
}

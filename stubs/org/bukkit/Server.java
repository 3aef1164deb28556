// Bukkit API stand-in: its own plugin manager and scheduler; main() is the start example.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;
import lombok.SneakyThrows;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long ticks;

    @SneakyThrows
    public Server(Path pluginsFolder) {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.enable(this, pluginsFolder.resolve(description.get("name")));
    }

    public Server getPluginManager() { return this; }
    public Server getScheduler() { return this; }
    /**
     * The plugin argument is ignored, and listeners are kept in registration order.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * Returns nothing, whereas Bukkit returns a BukkitTask.
     */
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) { tasks.put(task, ticks + delay); }

    @SneakyThrows
    public void callEvent(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Only public handler methods are found here, while Bukkit also finds private
                // ones, and there are no priorities or ignoreCancelled handling.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            }
        }
    }

    public void tick() {
        ticks++;
        for (Runnable task : List.copyOf(tasks.keySet())) {
            if (tasks.get(task) <= ticks && tasks.remove(task) != null) task.run();
        }
    }

    public static void main(String[] args) {
        Server server = new Server(Path.of(args.length > 0 ? args[0] : "plugins"));
        World world = new World();
        Player player = world.spawn(new Location(world, 0, 64, 0, 0, 0), Player.class);
        player.setItemInMainHand(new ItemStack(Material.BRICK, 2));
        LivingEntity zombie = world.spawn(new Location(world, 0, 64.3, 4, 0, 0), LivingEntity.class);
        server.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND));
        Projectile brick = (Projectile) world.entities.get(2);
        System.out.println("throw: " + player.getItemInMainHand().getAmount() + " left, velocity " + brick.getVelocity() + ", "
                + brick.getItem().getType() + ", cooldown " + player.hasCooldown(Material.BRICK) + ", " + world.sounds);
        world.sounds.clear();
        EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(brick, zombie, 1);
        server.callEvent(hit);
        System.out.print("head: damage " + hit.getDamage() + ", " + world.sounds + ", zombie velocity " + zombie.getVelocity());
        server.tick();
        System.out.println(", a tick later " + zombie.getVelocity());
        world.sounds.clear();
        Block glass = new Block(brick.getLocation(), Material.GLASS);
        server.callEvent(new ProjectileHitEvent(brick, glass));
        brick = (Projectile) world.entities.get(3);
        System.out.println("glass: " + glass.getType() + ", velocity " + brick.getVelocity() + ", " + world.sounds);
        server.callEvent(new ProjectileHitEvent(brick, new Block(brick.getLocation(), Material.STONE)));
        System.out.println("stone: drops " + world.drops.get(0).getType());
    }
}

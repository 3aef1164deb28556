/*
 * Runs the stub server's start example in a temporary plugins folder and compares each printed
 * line, or sends interact events directly and counts the world's entities. A test that needs other
 * settings writes config.yml before the server is built, and each new plugin reads that file
 * afresh.
 */
package com.cysavel;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.bukkit.inventory.EquipmentSlot.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import lombok.SneakyThrows;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CysaVelListenerTest {
    /**
     * JUnit gives each test a new folder, so a written config never reaches another test.
     */
    @TempDir Path plugins;

    @SneakyThrows
    void config(String yaml) {
        // The file has to exist first, because saveDefaultConfig keeps an existing file.
        Files.writeString(Files.createDirectories(plugins.resolve("CysaVel")).resolve("config.yml"), yaml);
    }

    // The lines that the start example prints.
    List<String> example() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        Server.main(new String[] {plugins.toString()});
        System.setOut(out);
        // Index 0 is the throw line, 1 the head line, 2 glass and 3 stone.
        return printed.toString().lines().toList();
    }

    @Test
    void start() {
        example();
        // With no config written, the bundled default is copied into this folder.
        assertTrue(Files.exists(plugins.resolve("CysaVel/config.yml")));
    }

    @Test
    void throwing() {
        // Yaw 0 and pitch 0 give the direction -0.0,-0.0,1.0, so 1.6 along z is the launch speed,
        // and the 2 bricks leave 1.
        assertEquals("throw: 1 left, velocity -0.0,-0.0,1.6, BRICK, cooldown true, [ENTITY_SNOWBALL_THROW]", example().get(0));
    }

    @Test
    void damage() {
        // The event starts at 1 damage, and the push shows only after server.tick().
        assertEquals("head: damage 4.0, [BLOCK_STONE_HIT, ENTITY_PLAYER_ATTACK_KNOCKBACK, ENTITY_ZOMBIE_ATTACK_WOODEN_DOOR], "
                + "zombie velocity 0.0,0.0,0.0, a tick later 0.0,0.25,0.6", example().get(1));
    }

    @Test
    void impact() {
        // The new brick's z, 1.2800000000000002, is 1.6 × 0.8 in double arithmetic.
        assertEquals(List.of("glass: AIR, velocity -0.0,-0.0,1.2800000000000002, [BLOCK_GLASS_BREAK]", "stone: drops BRICK"),
                example().subList(2, 4));
    }

    @Test
    void knockbackAndSoundsSwitchedOff() {
        config("bricks: {brick: {}}\nknockback: {enabled: false}\nsounds: {throw: false, headshot: false}");
        List<String> lines = example();
        assertTrue(lines.get(0).endsWith("[]"));
        // The zombie door sound is gone but the knockback sound stays, and the velocity stays zero
        // after the tick.
        assertTrue(lines.get(1).endsWith("KNOCKBACK], zombie velocity 0.0,0.0,0.0, a tick later 0.0,0.0,0.0"));
        // Setting enabled to false mutes glass-break even though glass-break is set to true.
        config("bricks: {brick: {}}\nsounds: {enabled: false, glass-break: true}");
        assertTrue(example().get(2).endsWith("[]"));
    }

    @Test
    void clicksThatThrowNothing() {
        config("bricks: {brick: {enabled: false}, nether_brick: {}}");
        Server server = new Server(plugins);
        World world = new World();
        Player player = world.spawn(new Location(world, 0, 64, 0, 0, 0), Player.class);
        // AIR, the disabled BRICK and the unlisted STONE throw nothing.
        for (Material item : List.of(AIR, BRICK, STONE)) {
            player.setItemInMainHand(new ItemStack(item));
            server.callEvent(new PlayerInteractEvent(player, RIGHT_CLICK_AIR, HAND));
        }
        player.setItemInMainHand(new ItemStack(NETHER_BRICK, 2));
        server.callEvent(new PlayerInteractEvent(player, RIGHT_CLICK_AIR, OFF_HAND));
        server.callEvent(new PlayerInteractEvent(player, LEFT_CLICK_AIR, HAND));
        // The off hand and a left click throw nothing either, so only the player exists.
        assertEquals(1, world.entities.size());
        server.callEvent(new PlayerInteractEvent(player, RIGHT_CLICK_BLOCK, HAND));
        // A nether brick is still left, but the cooldown from the first throw never counts down in
        // the Player stub.
        server.callEvent(new PlayerInteractEvent(player, RIGHT_CLICK_BLOCK, HAND));
        assertEquals(2, world.entities.size());
    }
}

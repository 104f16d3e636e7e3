// Stand-in for the Bukkit server: an online player; what they get is printed as [NAME] ...
package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.util.Vector;

public class Player extends Entity {
    private final String name;
    private final boolean playedBefore;
    private final PrintStream out;
    private final PlayerInventory inventory;
    private Vector velocity = new Vector(0, 0, 0);
    // Set by the console server's move and sneak lines
    public Location location;
    public boolean sneaking;

    public Player(String name, boolean playedBefore, Location location, PrintStream out) {
        this.name = name;
        this.playedBefore = playedBefore;
        this.location = location;
        this.out = out;
        this.inventory = new PlayerInventory(this);
    }

    public Player getPlayer() {
        return this;
    }

    public boolean isOnline() {
        return Bukkit.getServer().getOnlinePlayers().contains(this);
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public boolean hasPlayedBefore() {
        return playedBefore;
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    // A copy, as changing it does not move the player
    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always succeeds and fires no PlayerTeleportEvent, unlike Bukkit, and the printed line is
     * what the tests look for.
     */
    public boolean teleport(Location to) {
        location = to;
        out.println("[" + name + "] -> " + to);
        return true;
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    /**
     * Ignores the speed, unlike Bukkit, which changes how fast the player walks.
     */
    public void setWalkSpeed(float speed) {
    }

    public boolean isSneaking() {
        return sneaking;
    }

    // The console has no vehicles
    public boolean isInsideVehicle() {
        return false;
    }

    public boolean eject() {
        return false;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}

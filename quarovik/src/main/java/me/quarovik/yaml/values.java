/*
 * Holds the settings read from survival-utils.yml, with one property per top-level key: world
 * names, spawn coordinates, rtp_radius, the rank used on join and the list of ranks. The YAML
 * loader fills it through the no-argument constructor and the setters. Each property name must
 * therefore match a key in the file exactly, underscores included.
 */
package me.quarovik.yaml;

import java.util.List;

public class values {
    String world_survival, world_nether, world_end;
    /**
     * Whole-number coordinates, which are all 0 in the default file.
     */
    int spawn_x, spawn_y, spawn_z;
    int rtp_radius;
    String joinRank;
    List<rank> ranks;
    /**
     * The YAML loader needs this constructor, and readYaml uses it when the file is empty. Every
     * field then stays null or 0.
     */
    public values() {
    }
    /**
     * Leaves joinRank and ranks null, since they are not parameters.
     */
    public values(String world_survival, String world_nether, String world_end, int spawn_x, int spawn_y, int spawn_z, int rtp_radius) {
        this.world_survival = world_survival;
        this.world_nether = world_nether;
        this.world_end = world_end;
        this.spawn_x = spawn_x;
        this.spawn_y = spawn_y;
        this.spawn_z = spawn_z;
        this.rtp_radius = rtp_radius;
    }
    public String getWorld_survival() {
        return world_survival;
    }
    public void setWorld_survival(String world_survival) {
        this.world_survival = world_survival;
    }
    public String getWorld_nether() {
        return world_nether;
    }
    public void setWorld_nether(String world_nether) {
        this.world_nether = world_nether;
    }
    public String getWorld_end() {
        return world_end;
    }
    public void setWorld_end(String world_end) {
        this.world_end = world_end;
    }
    public int getSpawn_x() {
        return spawn_x;
    }
    public void setSpawn_x(int spawn_x) {
        this.spawn_x = spawn_x;
    }
    public int getSpawn_y() {
        return spawn_y;
    }
    public void setSpawn_y(int spawn_y) {
        this.spawn_y = spawn_y;
    }
    public int getSpawn_z() {
        return spawn_z;
    }
    public void setSpawn_z(int spawn_z) {
        this.spawn_z = spawn_z;
    }

    public int getRtp_radius() {
        return rtp_radius;
    }
    public void setRtp_radius(int rtp_radius) {
        this.rtp_radius = rtp_radius;
    }
    public String getJoinRank() {
        return joinRank;
    }
    public void setJoinRank(String joinRank) {
        this.joinRank = joinRank;
    }
    public List<rank> getRanks() {
        return ranks;
    }
    /**
     * The loader builds each element as a rank from one item under the ranks key, such as the name
     * and hex pairs in the default file.
     */
    public void setRanks(List<rank> ranks) {
        this.ranks = ranks;
    }
}

package me.quarovik;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import me.quarovik.database.dbHandler;
import me.quarovik.events.OnPlayerJoin;
import me.quarovik.events.PlayerChatEvent;
import me.quarovik.rank.SetRank;
import me.quarovik.yaml.rank;
import me.quarovik.yaml.values;
import me.quarovik.yaml.yamlHandler;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    private static Main instance;

    public void onEnable(){
        yamlHandler yaml = new yamlHandler();
        try {
            yaml.createYaml();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        dbHandler dbHandler = new dbHandler();
        values val = yaml.readYaml();
        List<rank> ranks = val.getRanks() != null ? val.getRanks() : List.of();
        yaml.readYaml();
        dbHandler.dbInit();
        HashSet<String> rankset = new HashSet<>();
        for(rank r:ranks) rankset.add(r.getName());
        dbHandler.resetRemovedRanks(rankset);
        getServer().getPluginManager().registerEvents(new OnPlayerJoin(), this);
        getServer().getPluginManager().registerEvents(new PlayerChatEvent(), this);
        getCommand("rank").setExecutor(new SetRank());
        instance = this;
    }

    public static Main getInstance() {
        return instance;
    }

}

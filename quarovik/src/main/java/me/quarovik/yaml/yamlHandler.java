/*
 * Manages survival-utils.yml, a relative path resolved against the process's working directory.
 * createYaml writes a default file only when none exists, so it should run before readYaml, which
 * maps the file onto a values object.
 */
package me.quarovik.yaml;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

public class yamlHandler {
    Path path = Paths.get("survival-utils.yml");

    public void createYaml() throws IOException {
        // An existing file is never overwritten, so edits to it survive later calls.
        if (Files.notExists(path)) {
            String defaultYaml = """
                    world_survival: world
                    world_nether: world_nether
                    world_end: world_the_end
                    spawn_x: 0
                    spawn_y: 0
                    spawn_z: 0
                    rtp_radius: 20000
                    joinRank: member
                    ranks:
                      - name: member
                        hex: "#55FF55"
                      - name: admin
                        hex: "#FF5555"
                    """;
            Files.writeString(path, defaultYaml);
        }
    }

    public values readYaml() {
        try (InputStream inputStream = Files.newInputStream(path)) {
            LoaderOptions loaderOptions = new LoaderOptions();
            Yaml yaml = new Yaml(new Constructor(values.class, loaderOptions));
            values loaded = yaml.load(inputStream);
            // An empty file loads as null, so a blank values is returned instead.
            return loaded != null ? loaded : new values();
        } catch (IOException e) {
            // A missing or unreadable file reaches the caller as an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}

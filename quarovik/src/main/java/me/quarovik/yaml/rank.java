package me.quarovik.yaml;

/**
 * One entry of the ranks list in the YAML; hex is a "#RRGGBB" colour for the chat.
 */
public class rank {
    /**
     * Either field stays null when the YAML entry omits that key.
     */
    String name, hex;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getHex() {
        return hex;
    }
    public void setHex(String hex) {
        this.hex = hex;
    }
}

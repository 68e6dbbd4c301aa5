// Stand-in for ShareSDK's Platform: a share target's name and id.
package cn.sharesdk.framework;

public class Platform {
    private final String name;
    private final int id;

    public Platform(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}

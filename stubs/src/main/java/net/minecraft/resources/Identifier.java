// Stand-in for the game's Identifier: a namespace and a path, written "namespace:path".
package net.minecraft.resources;

public final class Identifier {
    private final String namespace;
    private final String path;

    private Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * An id without a namespace is the game's own, as in the game.
     */
    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}

// Stand-in for Minecraft: a namespaced resource name, "minecraft" when none is given.
package net.minecraft.resources;

public class ResourceLocation {
    private final String id;

    public ResourceLocation(String id) {
        this.id = id.contains(":") ? id : "minecraft:" + id;
    }

    @Override
    public String toString() {
        return id;
    }
}

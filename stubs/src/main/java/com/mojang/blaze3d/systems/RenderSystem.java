// Stand-in for Minecraft's render state: there is no renderer here, so these change nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    public static void enableBlend() {}

    public static void defaultBlendFunc() {}

    public static void disableBlend() {}

    public static void enableDepthTest() {}

    public static void disableDepthTest() {}

    public static void setShader(Supplier<?> shader) {}

    public static void setShaderTexture(int unit, ResourceLocation texture) {}
}

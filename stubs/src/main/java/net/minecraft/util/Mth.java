// Stand-in for Minecraft: the maths helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static double m_14008_(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static int m_14107_(double value) {
        return (int)Math.floor(value);
    }

    public static int m_14143_(float value) {
        return (int)Math.floor(value);
    }

    public static int m_14167_(float value) {
        return (int)Math.ceil(value);
    }
}

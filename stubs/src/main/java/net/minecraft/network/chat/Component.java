// Stand-in for Minecraft: a text shown by its translation key, as the game shows a key it cannot translate.
package net.minecraft.network.chat;

public class Component {
    private final String key;

    private Component(String key) {
        this.key = key;
    }

    public static Component m_237115_(String key) {
        return new Component(key);
    }

    @Override
    public String toString() {
        return key;
    }
}

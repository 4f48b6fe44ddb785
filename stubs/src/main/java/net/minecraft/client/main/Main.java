// Stand-in for Minecraft's client: builds the advancements screen from a file, one advancement a line
// ("id parent x y title [background] [page]", "-" for no parent), then takes commands from standard
// input: "size W H SCALE", "render MX MY", "drag DX DY" and "click MX MY".
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.advancements.AdvancementTab;
import net.minecraft.client.gui.screens.advancements.AdvancementsScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class Main {
    /**
     * The game's main parses launch options and starts the client; this one builds the screen from
     * the file in args[0], then replays commands from standard input.
     */
    public static void main(String[] args) throws Exception {
        AdvancementsScreen screen = new AdvancementsScreen();
        Map<String, Advancement> advancements = new HashMap<>();
        Map<String, AdvancementTab> tabs = new HashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] f = line.trim().split("\\s+");
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            } else if (f.length < 5 || !f[1].equals("-") && !tabs.containsKey(f[1])) {
                throw new IllegalArgumentException("bad advancement line: " + line);
            }
            ResourceLocation background = null;
            int page = 0;
            for (int i = 5; i < f.length; i++) {
                if (f[i].matches("\\d+")) {
                    page = Integer.parseInt(f[i]);
                } else {
                    background = new ResourceLocation(f[i]);
                }
            }
            Advancement advancement = new Advancement(advancements.get(f[1]), new DisplayInfo(Component.m_237115_(f[4]),
                    Float.parseFloat(f[2]), Float.parseFloat(f[3]), background));
            advancements.put(f[0], advancement);
            if (advancement.parent == null) {
                tabs.put(f[0], screen.addTab(advancement, page));
            } else {
                tabs.get(f[1]).addAdvancement(advancement);
                tabs.put(f[0], tabs.get(f[1]));
            }
        }

        Minecraft minecraft = Minecraft.m_91087_();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] c = line.trim().split("\\s+");
            double[] v = new double[5];
            try {
                for (int i = 1; i < c.length && i < 5; i++) {
                    v[i] = Double.parseDouble(c[i]);
                }
            } catch (NumberFormatException e) {
                c[0] = "?";
            }
            String command = c[0] + " " + c.length;
            if (command.equals("size 4") || command.equals("size 5")) {
                minecraft.m_91268_().setGuiScaledSize((int)v[1], (int)v[2], c.length > 4 ? v[4] : v[3]);
                minecraft.f_91066_.m_231928_().set((int)v[3]);
            } else if (command.equals("render 3")) {
                screen.m_88315_(new GuiGraphics(System.out), (int)v[1], (int)v[2], 0);
                // Reads the tile counts by reflection, so the loaded class's values are printed
                // rather than compile-time copies; the game prints no such line.
                System.out.println("tiles " + AdvancementsScreen.class.getField("BACKGROUND_TILE_COUNT_X").getInt(null)
                        + " " + AdvancementsScreen.class.getField("BACKGROUND_TILE_COUNT_Y").getInt(null));
            } else if (command.equals("drag 3")) {
                screen.mouseDragged(v[1], v[2]);
            } else if (command.equals("click 3")) {
                System.out.println("click " + screen.mouseClicked(v[1], v[2]));
            } else if (!line.isBlank()) {
                System.err.println("cannot read command: " + line);
            }
        }
    }
}

/*
 * Runs the packaged mod in a separate client process, given an advancements file and a script of
 * commands, and checks the lines that client prints. run starts the process, feeds it every
 * command, and returns all its output once it has exited with status 0. lines then picks the
 * output lines that begin with a given prefix, keeping their order. Each test builds a small tree
 * and sends size, render, drag and click commands. It compares exact coordinates, colours, counts
 * or the order of draw calls. The commands act in turn on one screen, so a render sees every drag
 * and click made before it.
 */
package com.priberex.horizontaladvancements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/**
 * Starts the stand-in client on the packaged mod with an advancements file and commands, as the
 * README does, and reads what it prints.
 */
public class HorizontalAdvancementsTest {
    /**
     * A 480 by 240 window at GUI scale 3, sent as the first command in every test.
     */
    private static final String WINDOW = "size 480 240 3";
    /**
     * Pose suffix of a call drawn with no translation and no scale, as the window, its title and
     * the tabs are.
     */
    private static final String SCREEN = " @ 0.0,0.0,0.0 x1.0,1.0";
    /**
     * Pose suffix of the content of the 480 by 240 window, whose origin is moved to the window's
     * centre at 240,120.
     */
    private static final String CONTENT = " @ 240.0,120.0,0.0 x1.0,1.0";
    /** A root with two children, which come out at x 0 and 46, y 23. */
    private static final String TREE = "r - 0 0 r\na r 20 0 a\nb r 20 40 b\n";

    /**
     * Passes the Java running the tests and the tests' class path, so the client runs on the same
     * classes; the mod's jar must already be built into target.
     */
    private static List<String> run(String advancements, String... commands) throws Exception {
        Path file = Files.createTempFile("advancements", ".txt");
        Files.writeString(file, advancements);
        Process client = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.Launch", "target/horizontal_advancements.jar",
                file.toString()).redirectErrorStream(true).start();
        // Closing the writer ends the client's input, so a client that reads commands until end of
        // input can finish.
        try (Writer in = new OutputStreamWriter(client.getOutputStream())) {
            in.write(String.join("\n", commands) + "\n");
        }
        // Standard error is merged into this stream, so warnings and errors are read here too;
        // this returns only when the client closes its output.
        List<String> out = new BufferedReader(new InputStreamReader(client.getInputStream())).lines().collect(Collectors.toList());
        // The whole output is the failure message, so a crash shows everything the client printed.
        assertEquals(String.join("\n", out), 0, client.waitFor());
        return out;
    }

    private static List<String> lines(List<String> out, String prefix) {
        return out.stream().filter(line -> line.startsWith(prefix)).collect(Collectors.toList());
    }

    @Test
    public void loadsTheModAndAppliesAllFiveMixins() throws Exception {
        List<String> out = run(TREE, WINDOW, "render 0 0");
        assertTrue(out.contains("mod horizontal_advancements: com.priberex.horizontaladvancements.HorizontalAdvancements"));
        for (String mixin : List.of("AdvancementTabMixin", "AdvancementWidgetAccessor", "AdvancementWidgetMixin",
                "AdvancementsScreenAccessor", "AdvancementsScreenMixin")) {
            // The trailing space means a count matches only the whole mixin name.
            assertEquals(mixin, 1, lines(out, "mixin horizontal_advancements.mixins.json:" + mixin + " ").size());
        }
        // Any line tagged WARN or ERROR fails the test, whatever printed it.
        assertTrue(out.stream().noneMatch(line -> line.contains("/WARN]") || line.contains("/ERROR]")));
    }

    @Test
    public void swapsAndSpreadsWidgetPositions() throws Exception {
        List<String> out = run("r - 0 0 r\nw r 10 20 w\n", WINDOW, "render 0 0");
        // w ends up 23 across and 12 down from r, although the file puts it at 10,20. r starts at
        // -25,-19, which is minus half, rounded down, of the 49 by 38 that the two 26-pixel
        // squares span.
        assertEquals("string r -25 -19 -1 false" + CONTENT, lines(out, "string r ").get(0));
        assertEquals("string w -2 -7 -1 false" + CONTENT, lines(out, "string w ").get(0));
    }

    @Test
    public void drawsConnectorsDarkThenLightAtTheStartOffsets() throws Exception {
        // The first render draws 24 connector lines and the second draws them again, moved by the
        // drag.
        List<String> out = run(TREE, WINDOW, "render 0 0", "drag 10 5", "render 0 0");
        List<String> drawn = out.stream().filter(line -> line.contains("Line ")).map(line -> line.replace(CONTENT, ""))
                .collect(Collectors.toList());
        // Each dark line is drawn three times, one pixel to either side of the light line that
        // follows it (for example y 2, 3 and 4 round the light y 3). -16777216 is opaque black and
        // -1 is white.
        assertEquals("""
                hLine -21 25 2 -16777216
                hLine -21 25 3 -16777216
                hLine -21 25 4 -16777216
                vLine -22 -16 3 -16777216
                vLine -21 -16 3 -16777216
                vLine -20 -16 3 -16777216
                vLine -22 2 7 -16777216
                vLine -21 2 7 -16777216
                vLine -20 2 7 -16777216
                hLine -21 25 2 -16777216
                hLine -21 25 3 -16777216
                hLine -21 25 4 -16777216
                vLine -22 -16 3 -16777216
                vLine -21 -16 3 -16777216
                vLine -20 -16 3 -16777216
                vLine 24 2 7 -16777216
                vLine 25 2 7 -16777216
                vLine 26 2 7 -16777216
                hLine -21 25 3 -1
                vLine -21 -16 3 -1
                vLine -21 3 7 -1
                hLine -21 25 3 -1
                vLine -21 -16 3 -1
                vLine 25 3 7 -1""", String.join("\n", drawn.subList(0, 24)));
        // Items 24 and 47 are the first and last lines of the second render, each moved by the
        // drag of 10,5: x -21 becomes -11 and 25 becomes 35, y 2 becomes 7, and the last vertical
        // runs 8 to 12 instead of 3 to 7.
        assertEquals(List.of("hLine -11 35 7 -16777216", "vLine 35 8 12 -1"), List.of(drawn.get(24), drawn.get(47)));
    }

    @Test
    public void sizesTheWindowToTheScreenAndGuiScale() throws Exception {
        // The automatic GUI scale (0) takes the window's scale, here 3.
        List<String> out = run(TREE, WINDOW, "render 0 0", "size 480 240 0 3", "render 0 0");
        // Both renders scale the 252 by 140 window texture to 240 by 120 at 120,60, the middle of
        // the screen: 240/252 gives 0.95238096 and 120/140 gives 0.85714287.
        assertEquals(2, Collections.frequency(out, "blit minecraft:textures/gui/advancements/window.png 0 0 0 0 252 140 @ 120.0,60.0,0.0 x0.95238096,0.85714287"));
        // The title sits 7,5 inside the window's corner at 120,60, with no scale.
        assertTrue(out.contains("string gui.advancements 127 65 4210752 false" + SCREEN));
        // The tile count across is 15, one more than the 14 declared in AdvancementsScreen.
        assertTrue(out.contains("tiles 15 7"));
        // A single tab draws no tab.
        assertEquals(List.of(), lines(out, "blit minecraft:textures/gui/advancements/tabs.png"));
    }

    @Test
    public void tilesClipsAndCentresTheContentOnce() throws Exception {
        List<String> out = run(TREE, WINDOW, "render 0 0", "size 480 240 2", "render 0 0");
        List<String> tiles = lines(out, "blit minecraft:missingno ");
        // Each render tiles 16-pixel squares, 15 by 8 at scale 3 and then 12 by 6 at scale 2, for
        // 120 plus 72 blits. The root of TREE names no background.
        assertEquals(15 * 8 + 12 * 6, tiles.size());
        // Item 119 is the last tile of the first render, column 15 and row 8: 14 and 7 times 16
        // give 224 and 112.
        assertEquals("blit minecraft:missingno 224 112 0.0 0.0 16 16 16 16 @ 120.0,60.0,0.0 x1.0,1.0", tiles.get(119));
        // The screen clips with unscaled borders, the tab with scaled ones.
        assertEquals(List.of("scissor 129 78 351 171", "scissor 128 75 352 173"), lines(out, "scissor ").subList(0, 2));
        // r stays at -36,-25, minus half of TREE's 72 by 49 span, at both scales, while the
        // content centre moves from 240,120 to 288,144.
        assertEquals(List.of("string r -36 -25 -1 false" + CONTENT, "string r -36 -25 -1 false @ 288.0,144.0,0.0 x1.0,1.0"),
                lines(out, "string r "));
    }

    @Test
    public void drawsTheEmptyPanelWithNoTab() throws Exception {
        // With no advancements there is no tab, so the inside is a black fill over the window's
        // inner 240 by 120 with two labels centred on x 240. The slice skips the window blit, the
        // title and the tiles line that end the output.
        List<String> out = run("", WINDOW, "render 0 0");
        assertEquals(List.of("fill 120 60 360 180 -16777216" + SCREEN, "centered advancements.empty 240 90 16777215" + SCREEN,
                "centered advancements.sad_label 240 150 16777215" + SCREEN), out.subList(out.size() - 6, out.size() - 3));
    }

    @Test
    public void drawsHoversAndSelectsTabsOfTheCurrentPage() throws Exception {
        // r and n share page 0 and take tab indexes 0 and 1; p is alone on page 1, so only two
        // tabs are drawn each render.
        List<String> out = run("r - 0 0 r\nn - 0 0 n nether.png\np - 0 0 p 1\n", WINDOW,
                "render 153 33", "render 152 33", "render 121 63", "click 153 33", "render 0 0");
        String tabs = "blit minecraft:textures/gui/advancements/tabs.png ";
        // Tabs sit 28 above the window's top, at y 32, and 32 apart in x starting from 120. The
        // selected tab uses u 28 and the others u 0.
        int first = out.indexOf(tabs + "120 32 28 0 28 32" + SCREEN);
        // Both tab textures are drawn before both tab titles.
        assertEquals(List.of(tabs + "152 32 0 0 28 32" + SCREEN, "string r 126 42 -1 false" + SCREEN,
                "string n 158 42 -1 false" + SCREEN), out.subList(first + 1, first + 4));
        // 153,33 is just inside n's tab and 121,63 is just inside r's tab. 152,33 is on n's left
        // edge and gives no tooltip.
        assertEquals(List.of("tooltip n 153 33" + SCREEN, "tooltip r 121 63" + SCREEN), lines(out, "tooltip"));
        assertTrue(out.contains("click true"));
        // The three renders before the click drew six tab blits; the two from the last render show
        // n selected.
        assertEquals(List.of(tabs + "120 32 0 0 28 32" + SCREEN, tabs + "152 32 28 0 28 32" + SCREEN),
                lines(out, tabs).subList(6, 8));
        // Only the last render, after n is selected, tiles n's background, 15 by 8 tiles.
        assertEquals(15 * 8, lines(out, "blit minecraft:nether.png ").size());
    }

    @Test
    public void dragScrollsWithinHalfTheContentSpan() throws Exception {
        // The first drag is clamped, so r moves only by its centred offset of 36,25 to reach 0,0.
        // The second drag stops at -72,-49, the whole span of TREE, so the scroll stays within
        // half the span on either side of the centre.
        List<String> out = run(TREE, WINDOW, "render 0 0", "drag 1000 1000", "render 0 0", "drag -2000 -2000", "render 0 0");
        assertEquals(List.of("string r -36 -25 -1 false" + CONTENT, "string r 0 0 -1 false" + CONTENT,
                "string r -72 -49 -1 false" + CONTENT), lines(out, "string r "));
    }

    @Test
    public void hoversTheFirstWidgetUnderTheMouseOverAFadingOverlay() throws Exception {
        // One window size, then 20 renders with the mouse over the widgets, then 10 with it away.
        String[] commands = new String[31];
        commands[0] = WINDOW;
        Arrays.fill(commands, 1, 21, "render 232 112");
        Arrays.fill(commands, 21, 31, "render 0 0");
        List<String> out = run("r - 0 0 r\nc r 5 5 c\n", commands);
        // The alpha is the top byte of the overlay's colour, giving one value per render.
        List<Integer> alphas = lines(out, "fill 0 0 240 120 ").stream()
                .map(line -> Integer.parseInt(line.split(" ")[5]) >>> 24).collect(Collectors.toList());
        // Starting from 0, the alpha rises by about 5 a render to 76 and holds there while the
        // mouse stays. It then falls by about 10 a render to 0 and stays at 0.
        assertEquals(List.of(0, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 56, 61, 66, 71, 76, 76, 76, 76, 76,
                76, 66, 56, 45, 35, 25, 15, 5, 0, 0), alphas);
        // Only r's title is drawn on hover, once per hovered render, at z 200 above the overlay.
        assertEquals(20, lines(out, "string r 136 53 -1 true @ 120.0,60.0,200.0").size());
        // No other shadowed text is drawn in the whole run.
        assertEquals(20, out.stream().filter(line -> line.contains(" true @ ")).count());
    }
}

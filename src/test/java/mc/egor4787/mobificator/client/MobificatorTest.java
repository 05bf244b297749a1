package mc.egor4787.mobificator.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mc.egor4787.mobificator.client.handlers.Attributes;
import mc.egor4787.mobificator.client.handlers.Effects;
import mc.egor4787.mobificator.client.handlers.Names;
import mc.egor4787.mobificator.client.modes.InstantMode;
import mc.egor4787.mobificator.client.modes.LabMode;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/**
 * Drives the mod as the game does: key presses, client ticks and typed characters, then checks
 * the commands sent and the screen that is open.
 */
class MobificatorTest {
    /**
     * Every command the mod sends, in order; JUnit makes a new instance for each test, so the list
     * starts empty each time.
     */
    private final List<String> sent = new ArrayList<>();
    private final Minecraft client = new Minecraft();
    /**
     * Only follow_range and scale are given, so attribute suggestions for this Zombie are exactly
     * those two with their base values.
     */
    private final LivingEntity zombie = new LivingEntity("Zombie", Map.of("minecraft:follow_range", 35.0, "minecraft:scale", 1.0));
    /**
     * Prefixes of the expected commands, built from the Zombie's random UUID so assertions can
     * compare whole strings.
     */
    private final String attribute = "attribute " + zombie.getUUID() + " minecraft:";
    private final String effect = "execute as " + zombie.getUUID() + " run effect ";
    private final String name = "execute as " + zombie.getUUID() + " run data merge entity @s {CustomName:";

    /**
     * The connection only appends each command to the list, so nothing is executed.
     */
    MobificatorTest() {
        client.player = new LivingEntity("Player", Map.of("minecraft:scale", 1.0));
        client.connection = new ClientPacketListener(sent::add);
    }

    /**
     * KeyMapping.ALL and the tick event are static, so initialising again before each test would
     * register a second set of mappings and listeners.
     */
    @BeforeAll
    static void loadMod() {
        new Mobificator().onInitializeClient();
    }

    /**
     * With no screen open a press only counts a click; the mod acts on it during the tick, as the
     * lab test shows by opening a menu between the two.
     */
    private void press(int key) {
        client.pressKey(key);
        client.tick();
    }

    /**
     * Opens a new prompt on the Zombie and types the line without sending it.
     */
    private void prompt(String line) {
        client.gui.setScreen(null);
        client.hitResult = new EntityHitResult(zombie);
        press(GLFW.GLFW_KEY_I);
        client.type(line);
    }

    /**
     * Throws a NullPointerException if no screen is open, since screen() is then null.
     */
    private List<String> frame() {
        List<String> lines = new ArrayList<>();
        client.gui.screen().extractRenderState(new GuiGraphicsExtractor(lines::add), 0, 0, 0);
        return lines;
    }

    /**
     * The prompt draws two fills, the target's name and the input before its suggestion rows.
     */
    private String input() {
        // Splitting "text X,Y value" at most twice keeps spaces inside the value, so "text X,Y a
        // scale 2" gives "a scale 2".
        return frame().get(3).split(" ", 3)[2];
    }

    private List<String> rows() {
        // Every line after the input is a suggestion row, taken without its "text X,Y" prefix.
        return frame().stream().skip(4).map(line -> line.split(" ", 3)[2]).toList();
    }

    @Test
    void labOpensOverTheOpenScreenAndEscapeGoesBack() {
        Screen menu = new Screen(Component.literal("Menu")) {
        };
        // The press is counted before the menu opens, so the tick opens the lab over the menu and
        // Escape returns to it.
        client.pressKey(GLFW.GLFW_KEY_M);
        client.gui.setScreen(menu);
        client.tick();
        assertInstanceOf(LabMode.class, client.gui.screen());
        assertEquals(List.of("text 123,40 Mobificator Lab is coming soon"), frame());

        press(GLFW.GLFW_KEY_ESCAPE);
        assertSame(menu, client.gui.screen());
    }

    @Test
    void instantTargetsTheLivingEntityUnderTheCrosshairElseThePlayer() {
        prompt("");
        assertInstanceOf(InstantMode.class, client.gui.screen());
        assertEquals("text 8,8 Zombie", frame().get(2));

        client.gui.setScreen(null);
        // An Arrow is not a LivingEntity, so the prompt falls back to the player.
        client.hitResult = new EntityHitResult(new Entity("Arrow"));
        press(GLFW.GLFW_KEY_I);
        assertEquals("text 8,8 Player", frame().get(2));

        client.gui.setScreen(null);
        // With no player and no living target the prompt does not open at all.
        client.player = null;
        press(GLFW.GLFW_KEY_I);
        assertNull(client.gui.screen());
    }

    @Test
    void attributeLinesSetOrResetTheBaseAndClose() {
        // "a" and "attribute" both name the attribute action, and 2 is sent as 2.0.
        prompt("a scale 2");
        press(GLFW.GLFW_KEY_ENTER);
        assertNull(client.gui.screen());
        prompt("attribute scale reset");
        press(GLFW.GLFW_KEY_ENTER);
        assertEquals(List.of(attribute + "scale base set 2.0", attribute + "scale base reset"), sent);
    }

    @Test
    void effectLineSendsTheEffectCommand() {
        prompt("e speed 30 1");
        press(GLFW.GLFW_KEY_ENTER);
        assertEquals(List.of(effect + "give @s speed 30 1"), sent);
        assertNull(client.gui.screen());
    }

    @Test
    void nameLinesNameTheTargetAndMayMakeItVisible() {
        prompt("n Bob");
        press(GLFW.GLFW_KEY_ENTER);
        // A trailing -V, in any case, adds CustomNameVisible:1b to the merged data.
        prompt("n Bob -V");
        press(GLFW.GLFW_KEY_ENTER);
        assertEquals(List.of(name + "\"Bob\"}", name + "\"Bob\",CustomNameVisible:1b}"), sent);
    }

    @Test
    void sentLineComesBackWithUpAndDownPastTheNewestClears() {
        // A sent line enters history; Down past the newest entry clears the input.
        prompt("e clear");
        press(GLFW.GLFW_KEY_ENTER);
        prompt("");
        press(GLFW.GLFW_KEY_UP);
        assertEquals("e clear", input());
        press(GLFW.GLFW_KEY_DOWN);
        assertEquals("", input());
    }

    @Test
    void tabFillsInTheSuggestionsInTurnAndWrapsRound() {
        // Tab cycles the attribute matches in their listed order and wraps from scale back to
        // follow_range.
        prompt("a ");
        assertEquals(List.of("follow_range 35.0", "scale 1.0"), rows());
        press(GLFW.GLFW_KEY_TAB);
        assertEquals("a follow_range", input());
        press(GLFW.GLFW_KEY_TAB);
        assertEquals("a scale", input());
        press(GLFW.GLFW_KEY_TAB);
        assertEquals("a follow_range", input());
    }

    @Test
    void attributesMatchAnyCaseAndSendOnlyFiniteNumbersOverAConnection() {
        // Ids match in any case, with or without the minecraft: namespace, and RESET is accepted
        // like reset.
        assertTrue(Attributes.execute(client, zombie, "SCALE", "2"));
        assertTrue(Attributes.execute(client, zombie, "Minecraft:Follow_Range", "RESET"));
        // An unknown id, an attribute the Zombie lacks, NaN, Infinity and unparsable text each
        // return false and send nothing.
        for (String[] line : new String[][] {{"nope", "1"}, {"armor", "1"}, {"scale", "NaN"}, {"scale", "Infinity"}, {"scale", "big"}}) {
            assertFalse(Attributes.execute(client, zombie, line[0], line[1]), line[0] + " " + line[1]);
        }
        assertEquals(List.of(attribute + "scale base set 2.0", attribute + "follow_range base reset"), sent);

        // Without a connection even a valid line fails.
        client.connection = null;
        assertFalse(Attributes.execute(client, zombie, "scale", "2"));
    }

    @Test
    void effectsSendEachAcceptedFormAndNothingElse() {
        // Accepted forms: clear alone, an effect with clear, and an effect with infinite.
        for (String args : List.of("clear", "speed clear", "speed infinite")) {
            assertTrue(Effects.execute(client, zombie, args));
        }
        // Four words and a blank argument are refused.
        assertFalse(Effects.execute(client, zombie, "speed 30 1 2"));
        assertFalse(Effects.execute(client, zombie, " "));
        assertEquals(List.of(effect + "clear @s", effect + "clear @s speed", effect + "give @s speed infinite"), sent);
    }

    @Test
    void namesAreEscapedAndALoneFlagIsTheName() {
        // A quote and a backslash are each escaped with a backslash inside the quoted name.
        assertTrue(Names.execute(client, zombie, "Bo\"b\\", false));
        prompt("n -v");
        press(GLFW.GLFW_KEY_ENTER);
        // A bare "n" names nothing and the prompt stays open.
        prompt("n");
        press(GLFW.GLFW_KEY_ENTER);
        assertInstanceOf(InstantMode.class, client.gui.screen());
        assertEquals(List.of(name + "\"Bo\\\"b\\\\\"}", name + "\"-v\"}"), sent);
    }

    @Test
    void failedLinesStayOpenAndOutOfHistoryAndUpStopsAtTheOldest() {
        prompt("e clear");
        press(GLFW.GLFW_KEY_ENTER);
        // An empty line, an unknown action and an attribute without a value each fail, keep the
        // prompt open and stay out of history, so Up below still gives "e clear".
        for (String line : List.of("", "x 1", "a scale")) {
            prompt(line);
            press(GLFW.GLFW_KEY_ENTER);
            assertInstanceOf(InstantMode.class, client.gui.screen(), line);
        }
        prompt("");
        press(GLFW.GLFW_KEY_UP);
        assertEquals("e clear", input());

        // History is shared by every prompt, so a hundred presses reach the oldest line of the run.
        for (int i = 0; i < 100; i++) {
            press(GLFW.GLFW_KEY_UP);
        }
        String oldest = input();
        // Up at the oldest line leaves the input unchanged.
        press(GLFW.GLFW_KEY_UP);
        assertEquals(oldest, input());
    }

    @Test
    void suggestionsFollowTheWordBeingTypedAndAnEditRestartsTheCycle() {
        // A partly typed action word lists only the actions it begins.
        prompt("na");
        assertEquals(List.of("n - Work with names"), rows());
        // "OW" matches inside follow_range regardless of case.
        prompt("a OW");
        assertEquals(List.of("follow_range 35.0"), rows());
        prompt("a scale r");
        assertEquals(List.of("reset"), rows());
        // Nine effects plus clear make ten names, sorted, and only the first eight rows show, so
        // speed and strength are cut.
        prompt("e ");
        assertEquals(List.of("clear", "glowing", "haste", "jump_boost", "night_vision", "regeneration", "resistance", "slowness"), rows());
        prompt("e speed ");
        assertEquals(List.of("clear", "infinite"), rows());

        // "s" matches anywhere in a name, so haste, the first sorted effect containing it, fills
        // in before slowness.
        prompt("e s");
        press(GLFW.GLFW_KEY_TAB);
        assertEquals("e haste", input());
        // The edit ends on the same text, yet the next Tab starts over from its own matches.
        client.type(" ");
        press(GLFW.GLFW_KEY_BACKSPACE);
        press(GLFW.GLFW_KEY_TAB);
        assertEquals("e haste", input());
    }
}

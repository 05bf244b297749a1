/*
 * A one-line command screen for editing a single living entity. The text box at the top accepts
 * lines starting with a or attribute, e or effect, and n or name, and Enter hands them to
 * Attributes, Effects or Names. Tab cycles completions, and Suggestions, built for the same
 * target, draws the option list under the box. Up and Down step through a history that every
 * instance of this screen shares. An applied line goes into history and the screen returns to its
 * parent; a rejected line leaves the screen open with its text.
 */
package mc.egor4787.mobificator.client.modes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mc.egor4787.mobificator.client.handlers.Attributes;
import mc.egor4787.mobificator.client.handlers.Effects;
import mc.egor4787.mobificator.client.handlers.Names;
import mc.egor4787.mobificator.client.suggestions.Suggestions;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

import org.lwjgl.glfw.GLFW;

public class InstantMode extends Screen {
    private static final int TOP = 12;
    private static final int PANEL_HEIGHT = 18;
    private static final int PADDING_X = 8;
    /**
     * This centres the 8-pixel text vertically: (18 - 8) / 2 = 5.
     */
    private static final int PADDING_Y = (PANEL_HEIGHT - 8) / 2;

    private final Screen parent;
    private final LivingEntity target;

    private EditBox input;
    private final Suggestions suggestions;
    /**
     * Being static, the history outlives the screen; the newest line is at index 0 because
     * handleInput uses addFirst.
     */
    private static final List<String> history = new ArrayList<>();
    /**
     * A value of -1 means no history entry is shown; 0 is the most recent line.
     */
    private int historyIndex = -1;

    public InstantMode(Screen parent, LivingEntity target) {
        super(Component.literal("Mobificator Instant"));
        this.parent = parent;
        this.target = target;
        this.suggestions = new Suggestions(target);
    }

    @Override
    protected void init() {
        // The panel is a third of the screen width and centred; for example, a width of 480 gives
        // a 160-wide panel at x 160. extractRenderState repeats this calculation so the frame
        // lines up with the box.
        int panelWidth = this.width / 3;
        int panelX = (this.width - panelWidth) / 2;

        input = new EditBox(
                this.font,
                panelX + PADDING_X,
                TOP + PADDING_Y,
                panelWidth - PADDING_X * 2,
                8 + 2,
                Component.empty()
        );
        input.setBordered(false);
        input.setTextColor(0xFFEAEAEA);
        input.setMaxLength(255);
        addRenderableWidget(input);
        setInitialFocus(input);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float delta) {
        int panelWidth = this.width / 3;
        int panelX = (this.width - panelWidth) / 2;

        // The two fills draw a one-pixel border: first the outer rectangle in the border colour,
        // then an inner one inset by 1.
        extractor.fill(panelX, TOP, panelX + panelWidth, TOP + PANEL_HEIGHT, 0xFF454750);
        extractor.fill(panelX + 1, TOP + 1, panelX + panelWidth - 1, TOP + PANEL_HEIGHT - 1, 0xFF191A20);
        extractor.text(this.font, target.getDisplayName(), PADDING_X, 8, 0xFFFFFFFF, true);

        // Widgets are drawn after the panel so the text box sits on top of it, and suggestions
        // come last so they overlay everything.
        super.extractRenderState(extractor, mouseX, mouseY, delta);
        suggestions.render(extractor, this.font, input);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (event.key() == GLFW.GLFW_KEY_UP || event.key() == GLFW.GLFW_KEY_PAGE_UP) {
            // Stepping stops at the oldest entry; with 3 lines the index goes -1, 0, 1, 2, and
            // further presses stay at 2.
            if (historyIndex < history.size() - 1) {
                input.setValue(history.get(++historyIndex));
            }
            return true;
        } else if (event.key() == GLFW.GLFW_KEY_DOWN || event.key() == GLFW.GLFW_KEY_PAGE_DOWN) {
            // Moving down past the newest entry returns the index to -1 and empties the box.
            if (historyIndex > 0) {
                input.setValue(history.get(--historyIndex));
            } else {
                historyIndex = -1;
                input.setValue("");
            }
            return true;
        } else if (event.key() == GLFW.GLFW_KEY_TAB) {
            suggestions.complete(input);
            return true;
        }

        if (event.key() == GLFW.GLFW_KEY_ENTER || event.key() == GLFW.GLFW_KEY_KP_ENTER) {
            handleInput();
            return true;
        }

        // Only keys that edit the text get here, so the cycled completion list is dropped and the
        // next Tab rebuilds it from the new text.
        suggestions.resetCompletion();
        return super.keyPressed(event);
    }

    private void handleInput() {
        String line = input.getValue().trim();
        if (line.isEmpty()) {
            return;
        }

        String[] parts = line.split("\\s+");
        boolean applied = switch (parts[0].toLowerCase(Locale.ROOT)) {
            case "a", "attribute" -> {
                // The line needs exactly a name and a value, such as a scale 2; one word more or
                // less rejects it.
                if (parts.length != 3) {
                    yield false;
                }

                yield Attributes.execute(minecraft, target, parts[1], parts[2]);
            }
            case "e", "effect" -> {
                if (parts.length < 2) {
                    yield false;
                }

                // The rest of the original line is passed on rather than the split parts; e x 30 1
                // gives x 30 1.
                String args = line.substring(parts[0].length()).trim();
                yield Effects.execute(minecraft, target, args);
            }
            case "n", "name" -> {
                String args = line.substring(parts[0].length()).trim();
                // A trailing -v flag asks for an always-visible name, so n Bob -v names the entity
                // Bob. The check needs a space before -v, so n -v names the entity -v.
                boolean alwaysVisible = args.toLowerCase(Locale.ROOT).endsWith(" -v");
                if (alwaysVisible) {
                    args = args.substring(0, args.length() - 3).trim();
                }

                if (args.isBlank()) {
                    yield false;
                }

                yield Names.execute(minecraft, target, args, alwaysVisible);
            }
            default -> false;
        };

        // Only a successful line is recorded and closes the screen; a failed one stays editable.
        if (applied) {
            history.addFirst(line);
            historyIndex = -1;
            onClose();
        }
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }
}

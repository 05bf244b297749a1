/*
 * Builds completion options for the instant screen's input line, draws up to eight of them under
 * the text box, and cycles through them on Tab. What is offered depends on the words typed: a
 * single word gets the three commands. After an attribute command it lists the target's attributes
 * with their base values, then offers reset. After an effect command it lists clear plus
 * registered effect names, then clear or infinite. complete keeps its list and an index between
 * Tab presses, and resetCompletion, called for other keys, discards them so the next Tab starts
 * over.
 */
package mc.egor4787.mobificator.client.suggestions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import mc.egor4787.mobificator.client.handlers.Attributes;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

public final class Suggestions {
    private static final int MAX_SUGGESTIONS = 8;
    private static final int ROW_HEIGHT = 16;

    /**
     * label is the text drawn in the list; completion is the full input line written into the box
     * when the option is chosen.
     */
    private record Option(String label, String completion) {
    }

    private record Command(String alias, String name, String description) {
    }

    private static final List<Command> COMMANDS = List.of(
            new Command("a", "attribute", "Work with attributes"),
            new Command("e", "effect", "Work with effects"),
            new Command("n", "name", "Work with names")
    );

    private final LivingEntity target;

    private List<Option> matches = new ArrayList<>();
    /**
     * This holds the line complete last wrote; if the input still equals it, nothing has been
     * typed since and the cycle continues.
     */
    private String lastCompletion;
    private int index = -1;

    public Suggestions(LivingEntity target) {
        this.target = target;
    }

    private List<Option> findOptions(String input) {
        // Leading spaces are ignored but trailing ones count, so a followed by a space moves on to
        // listing attribute names.
        String trimmedInput = input.stripLeading();
        int firstSpace = trimmedInput.indexOf(" ");

        if (firstSpace < 0) {
            String query = trimmedInput.toLowerCase(Locale.ROOT);
            return COMMANDS.stream()
                    .filter(command -> query.isEmpty() || command.alias().startsWith(query) || command.name().startsWith(query))
                    .map(command -> new Option(
                            command.alias() + " - " + command.description(),
                            command.alias()))
                    .toList();
        }

        String command = trimmedInput.substring(0, firstSpace);
        String queryRaw = trimmedInput.substring(firstSpace + 1);
        String query = queryRaw.toLowerCase(Locale.ROOT);

        if (command.equalsIgnoreCase("a") || command.equalsIgnoreCase("attribute")) {
            int secondSpace = queryRaw.indexOf(" ");

            if (secondSpace >= 0) {
                // Everything after the second space is tested as a prefix of reset, so an empty
                // value, re or reset offers it, while 2 offers nothing.
                if ("reset".startsWith(queryRaw.substring(secondSpace + 1).trim().toLowerCase(Locale.ROOT))) {
                    return List.of(new Option("reset", command + " " + queryRaw.substring(0, secondSpace) + " reset"));
                }

                return List.of();
            }

            List<Option> options = new ArrayList<>();
            for (AttributeInstance instance : Attributes.getInstances(target)) {
                String name = instance.getAttribute().getRegisteredName();
                String shortName = name.substring(name.indexOf(':') + 1);
                // This is a substring match, not a prefix match: the query sp matches any short
                // name that contains sp.
                if (!shortName.toLowerCase(Locale.ROOT).contains(query)) {
                    continue;
                }

                // The label shows the current base value, and the completion stops after the
                // attribute so the value is typed next.
                options.add(new Option(
                        shortName + " " + instance.getBaseValue(),
                        command + " " + shortName
                ));
            }

            return options;
        }

        if (command.equalsIgnoreCase("e") || command.equalsIgnoreCase("effect")) {
            int secondSpace = queryRaw.indexOf(" ");

            if (secondSpace >= 0) {
                String effectName = queryRaw.substring(0, secondSpace);
                // "e clear" clears every effect and takes no further arguments, so nothing is
                // offered. One effect is cleared with "e <effect> clear", offered below.
                if (effectName.equalsIgnoreCase("clear")) {
                    return List.of();
                }

                // Only the text after the second space is matched, so e x in offers only infinite,
                // and e x followed by a space offers both.
                String duration = queryRaw.substring(secondSpace + 1).trim().toLowerCase(Locale.ROOT);
                return Stream.of("clear", "infinite")
                        .filter(value -> value.startsWith(duration))
                        .map(value -> new Option(value, command + " " + effectName + " " + value))
                        .toList();
            }

            // Effects are offered by the path of their registry key, without the namespace.
            return Stream.concat(
                            Stream.of("clear"),
                            BuiltInRegistries.MOB_EFFECT.listElements()
                                    .map(effect -> effect.unwrapKey().orElseThrow().identifier().getPath())
                    )
                    .distinct()
                    .sorted()
                    .filter(effect -> effect.toLowerCase(Locale.ROOT).contains(query))
                    .map(effect -> new Option(effect, command + " " + effect))
                    .toList();
        }

        return List.of();
    }

    public void render(GuiGraphicsExtractor extractor, Font font, EditBox input) {
        String inputValue = input.getValue();
        // While the input equals the last Tab completion, the list being cycled is drawn, so it
        // matches what Tab steps through; otherwise the options are recomputed every frame from
        // the current text.
        List<Option> options = inputValue.equals(lastCompletion) && !matches.isEmpty()
                ? matches
                : findOptions(inputValue);

        // Rows start 4 pixels below the box, 16 pixels apart, each centred on the box width; row
        // 2's text sits at box bottom + 4 + 32 + 4.
        int panelY = input.getY() + input.getHeight() + 4;
        int rendered = 0;
        for (Option option : options) {
            extractor.text(
                    font,
                    option.label,
                    input.getX() + (input.getWidth() - font.width(option.label)) / 2,
                    panelY + rendered * ROW_HEIGHT + 4,
                    0xFFFFFFFF,
                    true
            );

            rendered++;
            // Rows past MAX_SUGGESTIONS are not drawn, but complete still cycles through all
            // matches.
            if (rendered >= MAX_SUGGESTIONS) {
                break;
            }
        }
    }

    public void complete(EditBox input) {
        String inputValue = input.getValue();
        // Typing since the last Tab makes the input differ from lastCompletion, so the list is
        // rebuilt and cycling starts again at the first option.
        if (!inputValue.equals(lastCompletion)) {
            matches = findOptions(inputValue);
            index = -1;
        }

        if (matches.isEmpty()) {
            return;
        }

        // The index wraps around: with 3 matches, successive Tabs give 0, 1, 2, 0.
        index = (index + 1) % matches.size();
        lastCompletion = matches.get(index).completion;
        input.setValue(lastCompletion);
    }

    public void resetCompletion() {
        matches = List.of();
        // Clearing lastCompletion forces the next complete call to rebuild matches, even if the
        // text happens to equal the old completion.
        lastCompletion = null;
        index = -1;
    }
}

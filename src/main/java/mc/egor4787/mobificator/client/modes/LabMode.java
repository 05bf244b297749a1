/*
 * A placeholder screen that only draws a centred notice near the top and, when closed, puts back
 * the screen that was open when it was created.
 */
package mc.egor4787.mobificator.client.modes;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class LabMode extends Screen {
    private final Screen parent;

    public LabMode(Screen parent) {
        super(Component.literal("Mobificator Lab"));
        this.parent = parent;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor extractor, int mouseX, int mouseY, float delta) {
        String text = "Mobificator Lab is coming soon";
        // The text is centred horizontally at x = (screen width - text width) / 2.
        extractor.text(font, text, (this.width - font.width(text)) / 2, 40, 0xFFFFFFFF, true);

        super.extractRenderState(extractor, mouseX, mouseY, delta);
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }
}

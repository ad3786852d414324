// Stand-in for Forge's GuiContainerEvent: drawing a container screen, and its foreground pass.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.screen.inventory.ContainerScreen;
import net.minecraftforge.eventbus.api.Event;

public class GuiContainerEvent extends Event {
    private final ContainerScreen<?> guiContainer;

    public GuiContainerEvent(ContainerScreen<?> guiContainer) {
        this.guiContainer = guiContainer;
    }

    public ContainerScreen<?> getGuiContainer() {
        return guiContainer;
    }

    /**
     * There is no mouse position here, while Forge's event also carries the cursor's x and y.
     */
    public static class DrawForeground extends GuiContainerEvent {
        private final MatrixStack matrixStack;

        public DrawForeground(ContainerScreen<?> guiContainer, MatrixStack matrixStack) {
            super(guiContainer);
            this.matrixStack = matrixStack;
        }

        public MatrixStack getMatrixStack() {
            return matrixStack;
        }
    }
}

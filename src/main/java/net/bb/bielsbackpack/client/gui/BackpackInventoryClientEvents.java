/*
 * Adds a hover-revealed backpack slot to the vanilla player inventory screen on the client.
 * Pointing at a 16-pixel spot near the panel's upper left sets a shared visibility flag. The flag
 * stays set while the pointer remains in a box covering both that spot and the slot frame, and
 * each draw and each click re-evaluates it. While the flag is set, the post-render handler draws
 * the frame and the stack from the player's backpack capability. A click on the slot is sent to
 * the server as slot 0 and cancelled locally.
 */
package net.bb.bielsbackpack.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.bb.bielsbackpack.capability.BackpackInventoryProvider;
import net.bb.bielsbackpack.network.BackpackInventoryNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "biels_backpacks", value = Dist.CLIENT)
public class BackpackInventoryClientEvents {
    public static final ResourceLocation SLOT_TEXTURE = new ResourceLocation("biels_backpacks", "textures/screens/backpack_slot.png");
    private static final int FRAME_SIZE = 22, FRAME_X = 25, FRAME_Y = 23;
    private static final int SLOT_OFFSET = 3;
    private static final int SLOT_SIZE = 16;
    /**
     * Shared by the render and click handlers and kept across frames, this is the only state
     * carried between events.
     */
    private static boolean isSlotVisible = false;

    private static boolean checkVisibility(double mouseX, double mouseY, int left, int top) {
        int chestX = left + 8;
        int chestY = top + 26;
        // The hot spot spans left+8 to left+24 and top+26 to top+42, inclusive at both ends.
        boolean hoveringChest = mouseX >= chestX && mouseX <= chestX + 16 &&
                mouseY >= chestY && mouseY <= chestY + 16;

        if (hoveringChest) isSlotVisible = true;

        if (isSlotVisible) {
            // With FRAME_X 25, FRAME_Y 23 and FRAME_SIZE 22, the zone is x 8..47 and y 23..45
            // relative to the panel. Moving from the hot spot onto the frame therefore keeps the
            // slot shown.
            int zoneMinX = left + Math.min(8, FRAME_X);
            int zoneMaxX = left + Math.max(24, FRAME_X + FRAME_SIZE);
            int zoneMinY = top + Math.min(26, FRAME_Y);
            int zoneMaxY = top + Math.max(42, FRAME_Y + FRAME_SIZE);

            boolean inZone = mouseX >= zoneMinX && mouseX <= zoneMaxX &&
                    mouseY >= zoneMinY && mouseY <= zoneMaxY;
            if (!inZone) isSlotVisible = false;
        }
        return isSlotVisible;
    }

    @SubscribeEvent
    public static void onScreenDrawPost(ScreenEvent.Render.Post event) {
        if (!(event.getScreen() instanceof InventoryScreen inventoryScreen)) return;
        int left = inventoryScreen.getGuiLeft();
        int top = inventoryScreen.getGuiTop();

        if (!checkVisibility(event.getMouseX(), event.getMouseY(), left, top)) return;

        GuiGraphics guiGraphics = event.getGuiGraphics();
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;

        player.getCapability(BackpackInventoryProvider.BACKPACK_INV).ifPresent(cap -> {
            // The push and pop pair brackets the z shift so it does not leak into later drawing.
            guiGraphics.m_280168_().m_85836_();
            // Raising z by 200 puts the frame and item over what the screen has already drawn.
            guiGraphics.m_280168_().m_252880_(0, 0, 200);
            RenderSystem.setShaderTexture(0, SLOT_TEXTURE);
            RenderSystem.enableBlend();
            guiGraphics.m_280163_(SLOT_TEXTURE, left + FRAME_X, top + FRAME_Y, 0, 0, FRAME_SIZE, FRAME_SIZE, FRAME_SIZE, FRAME_SIZE);
            RenderSystem.disableBlend();

            ItemStack stack = cap.getBackpackSlot().getStackInSlot(0);
            if (!stack.m_41619_()) {
                // The 3-pixel inset centers a 16-pixel item in the 22-pixel frame (3 + 16 + 3 =
                // 22).
                int itemX = left + FRAME_X + SLOT_OFFSET;
                int itemY = top + FRAME_Y + SLOT_OFFSET;
                guiGraphics.m_280480_(stack, itemX, itemY);
                guiGraphics.m_280370_(Minecraft.m_91087_().f_91062_, stack, itemX, itemY);
            }
            guiGraphics.m_280168_().m_85849_();
        });
    }

    @SubscribeEvent
    public static void onMouseClick(ScreenEvent.MouseButtonPressed.Pre event) {
        if (!(event.getScreen() instanceof InventoryScreen inventoryScreen)) return;
        int left = inventoryScreen.getGuiLeft();
        int top = inventoryScreen.getGuiTop();

        if (!checkVisibility(event.getMouseX(), event.getMouseY(), left, top)) return;

        // The mouse is made panel-relative, so the slot spans x 28..44 and y 26..42, matching
        // where the item is drawn.
        double mouseX = event.getMouseX() - left;
        double mouseY = event.getMouseY() - top;
        int slotStartX = FRAME_X + SLOT_OFFSET;
        int slotStartY = FRAME_Y + SLOT_OFFSET;

        if (mouseX >= slotStartX && mouseX <= slotStartX + SLOT_SIZE &&
            mouseY >= slotStartY && mouseY <= slotStartY + SLOT_SIZE) {
            // Only the slot index goes over the network, and the server decides what the click
            // does. Cancelling the event keeps the inventory screen from also handling the click.
            BackpackInventoryNetwork.CHANNEL.sendToServer(new BackpackInventoryNetwork.SlotClickPacket(0));
            event.setCanceled(true);
        }
    }
}

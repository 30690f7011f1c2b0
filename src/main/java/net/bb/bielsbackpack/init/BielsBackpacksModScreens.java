/*
 * On client setup, binds the backpack_gui menu type to BackpackGUIScreen, so opening that menu
 * shows this screen.
 */
package net.bb.bielsbackpack.init;

import net.bb.bielsbackpack.client.gui.BackpackGUIScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BielsBackpacksModScreens {

    @SubscribeEvent
    public static void clientLoad(FMLClientSetupEvent event) {
        // Queued so the binding runs on the main thread, and BACKPACK_GUI.get() needs the menu
        // register already populated at that point.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(BielsBackpacksModMenus.BACKPACK_GUI.get(), BackpackGUIScreen::new);
        });
    }
}

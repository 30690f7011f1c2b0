/*
 * Client-only key setup: the open-backpack mapping is registered when the mod bus posts
 * RegisterKeyMappingsEvent, and the mapping's own m_7249_ override sends the open request to the
 * server.
 */
package net.bb.bielsbackpack.init;

import net.bb.bielsbackpack.network.BackpackInventoryNetwork;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class BielsBackpacksModKeyMappings {
    // Key B; asks the server once a press to open the carried backpack.
    public static final KeyMapping OPEN_BACKPACK = new KeyMapping("key.biels_backpacks.open_backpack", 66, "key.categories.inventory") {
        private boolean isDownOld;

        @Override
        public void m_7249_(boolean isDown) {
            super.m_7249_(isDown);
            // Sends only when the key goes from released to pressed, so a held key that reports
            // true again sends nothing; the calls true, true, false, true send two packets.
            if (isDown && !isDownOld) {
                BackpackInventoryNetwork.CHANNEL.sendToServer(new BackpackInventoryNetwork.OpenBackpackPacket());
            }
            isDownOld = isDown;
        }
    };

    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_BACKPACK);
    }
}

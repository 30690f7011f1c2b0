/*
 * Mod entry point: the constructor takes the mod event bus from the loading context and registers
 * the mod's item registry, then its menu registry, on that bus.
 */
package net.bb.bielsbackpack;

import net.bb.bielsbackpack.init.BielsBackpacksModItems;
import net.bb.bielsbackpack.init.BielsBackpacksModMenus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("biels_backpacks")
public class BielsBackpacksMod {
	public BielsBackpacksMod() {
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		BielsBackpacksModItems.REGISTRY.register(bus);
		BielsBackpacksModMenus.REGISTRY.register(bus);
	}
}

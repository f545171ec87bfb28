package lorbenia.namepain;

import lorbenia.namepain.config.Config;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod("namepain")
public class NamePain {

	public NamePain()
	{
		MinecraftForge.EVENT_BUS.register(NameplateRenderer.class);
		MinecraftForge.EVENT_BUS.register(Config.class);
		// The public config fields are read before any title screen when a game joins a server
		// directly, so they are cached once here.
		Config.cacheConfig();
	}

}

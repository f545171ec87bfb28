// Stand-in for Forge: the game folder is the working directory.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
	CONFIGDIR;

	public Path get() {
		try {
			return Files.createDirectories(Paths.get("config"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

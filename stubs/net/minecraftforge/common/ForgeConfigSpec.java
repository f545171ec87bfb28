// Stand-in for Forge's config spec, on night-config's ConfigSpec: values are read at their full path
// from the bound config, which is corrected to the defaults, commented and saved where it is wrong.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.FileConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
	private final ConfigSpec spec = new ConfigSpec();
	private final Map<List<String>, String> comments = new HashMap<>();
	private CommentedConfig config;

	public void setConfig(CommentedConfig config) {
		this.config = config;
		if (!spec.isCorrect(config)) {
			spec.correct(config);
			comments.forEach(config::setComment);
			if (config instanceof FileConfig)
				((FileConfig) config).save();
		}
	}

	public static class Builder {
		private final ForgeConfigSpec built = new ForgeConfigSpec();
		private final List<String> currentPath = new ArrayList<>();
		private String comment;

		public Builder comment(String... lines) {
			comment = String.join("\n", lines);
			return this;
		}

		public Builder push(String name) {
			currentPath.add(name);
			takeComment(currentPath);
			return this;
		}

		public Builder pop() {
			currentPath.remove(currentPath.size() - 1);
			return this;
		}

		public BooleanValue define(String name, boolean defaultValue) {
			List<String> path = path(name);
			built.spec.define(path, defaultValue);
			return new BooleanValue(built, path);
		}

		/**
		 * Forge adds a Range line to a ranged value's comment; here the comment is stored as
		 * given.
		 */
		public IntValue defineInRange(String name, int defaultValue, int min, int max) {
			List<String> path = path(name);
			built.spec.defineInRange(path, defaultValue, min, max);
			return new IntValue(built, path);
		}

		public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
			List<String> path = path(name);
			built.spec.defineInRange(path, defaultValue, min, max);
			return new DoubleValue(built, path);
		}

		public ForgeConfigSpec build() { return built; }

		private List<String> path(String name) {
			List<String> path = new ArrayList<>(currentPath);
			path.add(name);
			takeComment(path);
			return path;
		}

		private void takeComment(List<String> path) {
			if (comment != null)
				built.comments.put(new ArrayList<>(path), comment);
			comment = null;
		}
	}

	public static class ConfigValue<T> {
		private final ForgeConfigSpec owner;
		private final List<String> path;

		ConfigValue(ForgeConfigSpec owner, List<String> path) {
			this.owner = owner;
			this.path = path;
		}

		/**
		 * Reads the bound config on every call, with no cache and no fallback to the default;
		 * before setConfig, the config field is null.
		 */
		public T get() { return owner.config.get(path); }
	}

	public static class BooleanValue extends ConfigValue<Boolean> {
		BooleanValue(ForgeConfigSpec owner, List<String> path) { super(owner, path); }
	}

	public static class IntValue extends ConfigValue<Integer> {
		IntValue(ForgeConfigSpec owner, List<String> path) { super(owner, path); }
	}

	public static class DoubleValue extends ConfigValue<Double> {
		DoubleValue(ForgeConfigSpec owner, List<String> path) { super(owner, path); }
	}
}

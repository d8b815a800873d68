// Stand-in for FML's ModContainer (host part, not rebuilt): one loaded mod, its @Mod data and its instance.
package cpw.mods.fml.common;

public class ModContainer {

	final Class<?> type;
	final Mod meta;
	Object mod;

	ModContainer(Class<?> type) {

		this.type = type;
		meta = type.getAnnotation(Mod.class);
	}

	public String getModId() {

		return meta.modid();
	}

	public String getName() {

		return meta.name();
	}

	public String getVersion() {

		return meta.version();
	}

	@Override
	public String toString() {

		return getModId() + " (" + getName() + " " + getVersion() + ")";
	}
}

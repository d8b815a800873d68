// Stand-in for FML's Loader (host part, not rebuilt): builds the given @Mod classes and runs PreInit, Init and PostInit.
package cpw.mods.fml.common;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;

/**
 * Builds the mod classes passed to load, in place of FML's scan of the mods folder, and orders
 * them so each comes after the mods named in its after entries. Each mod then gets its proxy and
 * instance fields filled and its packet handler registered, and every PreInit, then every Init,
 * then every PostInit method runs.
 */
public class Loader {

	private static Loader instance = new Loader();

	private final List<ModContainer> mods = new ArrayList<ModContainer>();
	private final Set<String> presentModIds = new HashSet<String>();

	public static Loader instance() {

		return instance;
	}

	/**
	 * Loads the mod classes on the given side: orders them by their after-dependencies, builds each one,
	 * fills its @SidedProxy and @Mod.Instance fields, registers its @NetworkMod packet handler, then runs
	 * every PreInit, every Init and every PostInit. presentModIds name other installed mods (for
	 * isModLoaded). Each call starts a new loader; the registries keep what earlier loads put there.
	 */
	public static Loader load(Side side, File configDir, Collection<String> presentModIds, Class<?>... modClasses) {

		Loader loader = instance = new Loader();
		loader.presentModIds.addAll(presentModIds);
		List<ModContainer> pending = new ArrayList<ModContainer>();
		for (Class<?> type : modClasses) {
			pending.add(new ModContainer(type));
		}
		while (!pending.isEmpty()) {
			ModContainer next = pending.get(0);
			for (ModContainer mod : pending) {
				if (!waitsForAny(mod, pending)) {
					next = mod;
					break;
				}
			}
			pending.remove(next);
			loader.mods.add(next);
		}
		try {
			for (ModContainer mod : loader.mods) {
				mod.mod = mod.type.newInstance();
			}
			for (ModContainer mod : loader.mods) {
				loader.inject(mod, side);
			}
			loader.runPhase(Mod.PreInit.class, new FMLPreInitializationEvent(configDir));
			loader.runPhase(Mod.Init.class, new FMLInitializationEvent());
			loader.runPhase(Mod.PostInit.class, new FMLPostInitializationEvent());
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		return loader;
	}

	public static boolean isModLoaded(String modid) {

		return instance.presentModIds.contains(modid) || instance.find(modid) != null;
	}

	/** The loaded mods in load order. */
	public List<ModContainer> getModList() {

		return mods;
	}

	/* HELPERS */
	private static boolean waitsForAny(ModContainer mod, List<ModContainer> pending) {

		// Only after: and required-after: entries hold a mod back here, and the version after @ is
		// cut off without a check; FML also sorts by before: entries and checks those versions.
		for (String dep : mod.meta.dependencies().split(";")) {
			if (dep.startsWith("after:") || dep.startsWith("required-after:")) {
				String modid = dep.substring(dep.indexOf(':') + 1).split("@")[0];
				for (ModContainer other : pending) {
					if (other != mod && other.getModId().equals(modid)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private ModContainer find(String modid) {

		for (ModContainer mod : mods) {
			if (mod.getModId().equals(modid)) {
				return mod;
			}
		}
		return null;
	}

	private void inject(ModContainer mod, Side side) throws ReflectiveOperationException {

		for (Field field : mod.type.getDeclaredFields()) {
			Object target = Modifier.isStatic(field.getModifiers()) ? null : mod.mod;
			SidedProxy proxy = field.getAnnotation(SidedProxy.class);
			Mod.Instance instanceOf = field.getAnnotation(Mod.Instance.class);
			if (proxy != null) {
				field.set(target, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
			}
			if (instanceOf != null) {
				ModContainer owner = instanceOf.value().isEmpty() ? mod : find(instanceOf.value());
				if (owner != null) {
					field.set(target, owner.mod);
				}
			}
		}
		NetworkMod network = mod.type.getAnnotation(NetworkMod.class);
		if (network != null && network.packetHandler() != IPacketHandler.class) {
			IPacketHandler handler = network.packetHandler().newInstance();
			for (String channel : network.channels()) {
				NetworkRegistry.instance().registerChannel(handler, channel);
			}
		}
	}

	private void runPhase(Class<? extends Annotation> phase, Object event) throws ReflectiveOperationException {

		for (ModContainer mod : mods) {
			for (Method method : mod.type.getMethods()) {
				if (method.isAnnotationPresent(phase)) {
					method.invoke(mod.mod, event);
				}
			}
		}
	}
}

// Stand-in for FML's FMLPostInitializationEvent (host API, not rebuilt): the PostInit event.
package cpw.mods.fml.common.event;

public class FMLPostInitializationEvent {
}

// Stand-in for FML's FMLInitializationEvent (host API, not rebuilt): the Init event.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}

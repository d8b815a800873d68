// Stand-in for FML's @NetworkMod (host API, not rebuilt): a mod's packet channels and the handler the loader registers on them.
package cpw.mods.fml.common.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NetworkMod {

	boolean clientSideRequired() default false;

	boolean serverSideRequired() default false;

	String[] channels() default {};

	/** IPacketHandler itself means none. */
	Class<? extends IPacketHandler> packetHandler() default IPacketHandler.class;
}

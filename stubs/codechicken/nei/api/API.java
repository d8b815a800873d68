// Stand-in for NEI's plugin API (codechicken.nei.api.API): keeps the item IDs hidden from NEI's item list.
package codechicken.nei.api;

import java.util.HashSet;
import java.util.Set;

public class API {

	public static final Set<Integer> hiddenItems = new HashSet<Integer>();

	public static void hideItem(int id) {

		hiddenItems.add(id);
	}
}

/*
 * Looks up resource IDs by name at run time; the enum maps each kind to the type string that
 * Resources.getIdentifier expects.
 */
package unnamed;

import android.content.Context;

/**
 * 按名称查找应用的资源ID
 */
public class ResourceUtil {

	public enum ResourceType {
		LAYOUT("layout"), ID("id"), STRING("string"), DRAWABLE("drawable");

		private final String typeName;

		ResourceType(String typeName) {
			this.typeName = typeName;
		}
	}

	public static int getResourceId(Context context, ResourceType type, String name) {
		// getIdentifier gives 0 when nothing matches, so a wrong name fails later and not here.
		return context.getResources().getIdentifier(name, type.typeName, context.getPackageName());
	}
}

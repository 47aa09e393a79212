/*
 * Static fields holding the last payment extension and price.
 */
package a.a.a.config;

public class ConfigHolder {

	public static String lastPayExtension;
	public static float lastPayPrice;

	public ConfigHolder() {
	}
}

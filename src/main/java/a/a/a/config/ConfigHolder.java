package a.a.a.config;

public class ConfigHolder {

	public static String configString;
	public static float configFloat;

	public ConfigHolder() {
	}
}

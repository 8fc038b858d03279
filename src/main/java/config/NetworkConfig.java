/*
 * Holds the network port number, here 6969, as a mutable static setting.
 */
package config;

public class NetworkConfig {
    public static int NetworkPort = 6969;
}
